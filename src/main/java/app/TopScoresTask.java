package app;

/**
 * Fetches the global top list off the UI thread.
 */
final class TopScoresTask implements Runnable
{
    private ScoreCanvas canvas;
    private String difficulty;

    TopScoresTask(ScoreCanvas canvas, String difficulty)
    {
        this.canvas = canvas;
        this.difficulty = difficulty;
    }

    public final void run()
    {
        // This runs on a thread of its own, so the network fetch does not block the UI thread.
        ScoreCanvas.loadTopScores(canvas, difficulty);
    }
}
