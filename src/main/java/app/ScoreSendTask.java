package app;

/**
 * Sends a score to the score server off the UI thread.
 */
final class ScoreSendTask implements Runnable
{
    private ScoreCanvas canvas;
    private String mode;
    private String name;
    private int score;

    ScoreSendTask(ScoreCanvas canvas, String mode, String name, int score)
    {
        this.canvas = canvas;
        this.mode = mode;
        this.name = name;
        this.score = score;
    }

    public final void run()
    {
        // This is given a thread of its own, so the network call does not hold up key and paint
        // handling.
        ScoreCanvas.sendScore(canvas, mode, name, score);
    }
}
