/*
 * Runs a full-screen scores canvas with two screens chosen by state: 1 shows a local or global
 * top-ten table, and 0 shows a submit form with a name box and Local/Global/Both choices.
 * pointerPressed only records the touch point. paint hit-tests that point and sets flags such as
 * nameHighlighted, selectedMode, the tab flags and backPressed, which pointerReleased then acts
 * on. Local scores are appended to a RecordStore and read back through ScoreStore by reloadScores.
 * Network work runs on threads built from ScoreSendTask and TopScoresTask, while the static
 * sendScore and loadTopScores do the HTTP calls and clear busy.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import unnamed.AdManager;

public final class ScoreCanvas extends Canvas implements CommandListener {

    private MyMidlet         midlet;
    private MenuScreen       hub;
    /**
     * Screen selector: 0 is the submit form and 1 is the score table; the constructor starts at 1,
     * and the static network helpers assign it directly.
     */
    public int               state           = 0;
    private String           difficulty      = "easy";
    private int              width;
    private int              height;
    private int              margin          = 20;
    private int              gap             = 10;
    /**
     * A touch point of -10,-10 lies off screen, so no hit test in paint matches until a press;
     * pointerReleased puts it back to -10 afterwards.
     */
    private int              pointerX        = -10;
    private int              pointerY        = -10;
    private boolean          nameHighlighted = false;
    /**
     * True while a network thread is running; it blocks press handling and the action part of
     * release, and makes paint show the wait message.
     */
    private boolean          busy            = false;
    private boolean          submitHighlighted = false;
    private boolean          globalPressed = false;
    /**
     * Set when paint finds a tab under the pointer, so the next release acts once on that tab
     * choice and then clears it.
     */
    private boolean          tapPending  = false;
    private boolean          localSelected = true;
    private boolean          backPressed = false;
    private Font             titleFont;
    private Font             textFont;
    private int              waitTicks       = 0;
    /**
     * Index into the submit options painted on screen 0: 0 Local, 1 Global, 2 Both, and -1 when no
     * row is under the pointer.
     */
    private int              selectedMode    = -1;
    /**
     * Parallel arrays; row i pairs names[i] with scores[i], and scores are kept as text and parsed
     * only when sorting.
     */
    private String[]         names           = new String[0];
    private String[]         scores          = new String[0];
    public String            playerName      = "";
    private Image            localOnImage;
    private Image            localOffImage;
    private Image            globalOnImage;
    private Image            globalOffImage;
    private Image            backgroundImage;
    private Image            blackImage;
    private Image            nameLabelImage;
    private Image            scoreLabelImage;
    private Form             nameForm;
    public TextField       nameField;
    private Command          saveCommand;
    private Command          cancelCommand;
    private ScoreStore       scoreStore;
    private HttpClient       httpClient;
    /**
     * Swap temporaries used only by sortScores.
     */
    private String           tmpScore;
    private String           tmpName;


    /**
     * Caches the full-screen width and height for every layout computation, builds the name form
     * that reports to commandAction, and loads the local table before loading images.
     */
    public ScoreCanvas(MyMidlet midlet, MenuScreen hub) {
        super();
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();
        this.midlet = midlet;
        this.hub = hub;
        scoreStore = new ScoreStore();
        state = 1;
        titleFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        nameForm = new Form("Please Enter");
        // The field accepts at most 15 characters, and commandAction also rejects a trimmed length
        // of 15, so a saved name has 1 to 14 characters.
        nameField = new TextField("Name*", "", 15, TextField.ANY);
        nameField.setString("");
        saveCommand = new Command("Save", Command.SCREEN, 4);
        cancelCommand = new Command("Cancel", Command.SCREEN, 3);
        nameForm.append(nameField);
        nameForm.addCommand(saveCommand);
        nameForm.addCommand(cancelCommand);
        nameForm.setCommandListener(this);
        reloadScores();
        httpClient = new HttpClient();

        // The images load in sequence inside one try, so the first failure is printed and every
        // image after it stays unloaded.
        try {
            localOnImage = Image.createImage("/score/Local_S.png");
            localOffImage = Image.createImage("/score/Local_US.png");
            globalOnImage = Image.createImage("/score/Global_S.png");
            globalOffImage = Image.createImage("/score/Global_US.png");
            backgroundImage = Image.createImage("/score/Background.png");
            blackImage = Image.createImage("/menu/Black.png");
            nameLabelImage = Image.createImage("/menu/Name.png");
            scoreLabelImage = Image.createImage("/menu/Score.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    
    /**
     * Clears to white, draws the rainbow anchored bottom-right, paints the screen for the current
     * state, then draws the ad bars and the wait message on top.
     */
    protected final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(ImageAssets.backgroundRainbow, width, height, Graphics.BOTTOM | Graphics.RIGHT);

        if (state == 0) {
            // Controls are 150 pixels wide and centred; for a width of 240, boxX is 45 and the
            // boxes span 45 to 195.
            int boxX = width / 2 - 75;
            int y = 0;
            g.drawImage(blackImage, 0, 0, 0);
            g.setColor(0);
            g.fillRoundRect(margin, margin * 2, width - margin * 2, height - margin * 5, margin, margin);
            y = margin * 2 + 30;
            g.setColor(255, 0, 0);
            g.setFont(titleFont);
            y += 20;
            g.drawString("Submit Score", width / 2, y, Graphics.TOP | Graphics.HCENTER);
            y += titleFont.getHeight() + 5;
            g.setFont(textFont);
            g.setColor(0, 255, 0);
            g.drawString("Enter Name", width / 2, y, Graphics.TOP | Graphics.HCENTER);
            y += textFont.getHeight() + 5;

            // A pointer inside the 35-pixel name box marks it highlighted, and pointerReleased
            // reads that flag to open the name form.
            if (pointerX > boxX && pointerX < boxX + 150 && pointerY > y && pointerY < y + 35) {
                nameHighlighted = true;
                submitHighlighted = false;
                g.setColor(93, 93, 93);
                g.fillRoundRect(width / 2 - 75, y, 150, 35, 5, 5);
                g.setColor(255, 255, 255);
                // Centres the text in the 35-pixel box: the top is y + 17 minus half the font
                // height.
                g.drawString(playerName, boxX + margin, y + 17 - textFont.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
            } else {
                g.setColor(255, 255, 255);
                g.fillRoundRect(width / 2 - 75, y, 150, 35, 5, 5);
                g.setColor(0);
                g.drawString(playerName, boxX + margin, y + 17 - textFont.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
            }

            // The option rows start 50 pixels below the name box top, which is 40 plus 10.
            y += 40;
            g.setColor(0, 255, 0);
            y += 10;
            String[] options = {"Local", "Global", "Both"};

            for (int i = 0; i < options.length; ++i) {
                // Each option row is 40 pixels tall on a 45-pixel pitch, so row i covers y+45i to
                // y+45i+40; for example, Both (i = 2) starts at y+90, leaving a 5-pixel dead gap
                // between rows.
                if (pointerX > boxX && pointerX < boxX + 150 && pointerY > y + i * 45 && pointerY < y + i * 45 + 40) {
                    selectedMode = i;
                    g.setColor(93, 93, 93);
                    g.fillRoundRect(width / 2 - 75, y + i * 45, 150, 40, 5, 5);
                    g.setColor(255, 255, 255);
                    g.drawString(options[i], width / 2, y + i * 45 + 20 - textFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.setColor(255, 255, 255);
                    g.fillRoundRect(width / 2 - 75, y + i * 45, 150, 40, 5, 5);
                    g.setColor(0);
                    g.drawString(options[i], width / 2, y + i * 45 + 20 - textFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
                }
            }


            drawBackButton(g, "Back");

        } else if (state == 1) {

            // The table screen uses a 200-pixel column starting at width/2 - 100, with its top at
            // 80 (gap 10 × 8).
            int y = gap * 8;
            int x = width / 2 - 100;
            g.drawImage(backgroundImage, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.setColor(255, 255, 255);
            g.setFont(textFont);

            // A hit on the left tab selects Local and arms tapPending; pointerReleased then
            // reloads the stored scores.
            if (pointerX > x && pointerX < x + localOnImage.getWidth() && pointerY > y && pointerY < y + localOnImage.getHeight()) {
                localSelected = true;
                tapPending = true;
                globalPressed = false;
            }

            if (localSelected) {
                g.drawImage(localOnImage, x, y, 0);
            } else {
                g.drawImage(localOffImage, x, y,0);
            }

            // The Global tab is hit-tested over the right half of the column, from width/2 to
            // width/2+100, using the global image height.
            if (pointerX > width / 2 && pointerX < width / 2 + 100 && pointerY > y && pointerY < y + globalOnImage.getHeight()) {
                globalPressed = true;
                tapPending  = true;
                localSelected = false;
            }

            if (globalPressed) {
                // Anchoring the right edge at width/2 + 100 lines the tab up with the column's
                // right side.
                g.drawImage(globalOnImage, width / 2 + 100, y,Graphics.TOP | Graphics.RIGHT);
            } else {
                g.drawImage(globalOffImage, width / 2 + 100, y,Graphics.TOP | Graphics.RIGHT);
            }

            y += globalOnImage.getHeight() + 10;
            g.setFont(textFont);
            g.drawImage(nameLabelImage,x + 10,y,0);
            // The score label is right-aligned at x + 190, the same edge the score values use
            // below.
            g.drawImage(scoreLabelImage,x+200-10, y,Graphics.TOP | Graphics.RIGHT);

            y += nameLabelImage.getHeight() + 10;
            g.setColor(255, 255, 255);
            g.setFont(textFont);

            if (names.length > 0) {
                int count  = names.length;

                // At most ten rows are drawn; with 14 names, only ranks 1 to 10 appear.
                if (count > 10) {
                    count = 10;
                }

                for (int i = 0; i < count; ++i) {
                    String name = names[i];
                    g.setColor(0);
                    // Ranks are 1-based, and the row pitch equals the font height.
                    g.drawString((i + 1) + "." + name, x + 10, y + i * textFont.getHeight(), 0);
                    g.setColor(0);
                    g.drawString((scores[i]) + "", x+200-10, y + i * textFont.getHeight(),Graphics.TOP | Graphics.RIGHT);
                }
            } else {
                g.setColor(0);
                // Shown when the current name list is empty, whether the local store has no
                // records or a global reply gave no pairs.
                g.drawString("No Data", getWidth() / 2, getHeight() / 2, Graphics.BOTTOM | Graphics.HCENTER);
            }



        
            drawBackButton(g, "Back");

        }

        // When ads are active, bars reporting more than 35 pixels are slid to 35, and then both
        // are painted over the screen.
        if (AdManager.isActive()) {
            AdManager.setBounds(getWidth(), getHeight(), 0, getHeight());

            if (AdManager.topBarHeight() > 35) {
                AdManager.slideTop(AdManager.topOffset(), 35);
            }

            if (AdManager.bottomBarHeight() > 35) {
                AdManager.slideBottom(AdManager.bottomOffset(), 35);
            }

            AdManager.paintTop(g);
            AdManager.paintBottom(g);
        }

        // waitTicks climbs once per repaint while busy and wraps from 29 back to 0.
        if (busy) {
            g.drawString("Please wait...", getWidth() / 2, getHeight() - 60, Graphics.TOP | Graphics.HCENTER);
            ++waitTicks;

            if (waitTicks == 30) {
                waitTicks = 0;
            }
        }

    }
    

    /**
     * Draws the back button bottom-left, raised by SplashCanvas.textOffset; an empty label draws
     * nothing, and a pointer inside the selected image's bounds sets backPressed for the release
     * handler.
     */
    private void drawBackButton(Graphics g, String text) {
        if (text.length() > 0) {
            if (pointerX < ImageAssets.backSelected.getWidth() && pointerX > 0 && pointerY > height - ImageAssets.backSelected.getHeight() - SplashCanvas.textOffset && pointerY < height - SplashCanvas.textOffset) {
                backPressed = true;
                g.drawImage(ImageAssets.backSelected, 0, height - SplashCanvas.textOffset, Graphics.BOTTOM | Graphics.LEFT);
            } else {
                g.drawImage(ImageAssets.backButton, 0, height - SplashCanvas.textOffset, Graphics.BOTTOM | Graphics.LEFT);
            }
        }

    }

    /**
     * Each call appends a new record to the fixed store, creating the store if needed, so the same
     * name can appear many times; the record is a UTF name followed by a 4-byte int.
     */
    private  void saveScore(String name, int score) {
        RecordStore rs = null;
        try {

            scoreStore.storeName = "Score_DB_Easy_#&&22";
            rs = RecordStore.openRecordStore(scoreStore.storeName, true);
            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bas);
            dos.writeUTF(name);
            dos.writeInt(score);
            byte data[] = bas.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.flush();
            bas.reset();
            bas.close();
            dos.close();
        } catch (Exception e) {
            // Any write failure is only printed; the store is still closed in finally and the
            // table reloaded.
            System.out.println("Problen in writeInBuyAppOptionDB=" + e);
        } finally {
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (Exception e) {
                System.out.println("Problen in writeInBuyAppOptionDB=" + e);
            }
        }
		
		// Reloads so the displayed arrays include the record just added.
		reloadScores();
    }

    /**
     * Copies ScoreStore's lists into the display arrays, turning scores into text; both arrays are
     * sized from names, so scoreStore.scores needs at least that many entries.
     */
    final void reloadScores() {
        scoreStore.load();
        names = new String[scoreStore.names.length];
        scores = new String[scoreStore.names.length];
        for (int i = 0; i < scoreStore.names.length; i++) {
            names[i] = scoreStore.names[i];
            scores[i] = scoreStore.scores[i] + "";
        }
    }


    
    /**
     * Ignored while busy, and only records the point and requests a repaint so paint can do the
     * hit tests; ad bar press states are tracked only on the table screen.
     */
    protected final void pointerPressed(int x, int y) {
        if (!busy) {
            if (state == 0) {
                pointerX = x;
                pointerY = y;
            } else if (state == 1) {
                pointerX = x;
                pointerY = y;

                if (AdManager.isActive()) {
                    // The top bar covers y from 0 up to its height, and the bottom bar covers the
                    // same height up from the screen bottom.
                    if (x > 0 && x < getWidth() && y > 0 && y < AdManager.topBarHeight()) {
                        AdManager.setTopPressed(true);
                        AdManager.setBottomPressed(false);
                    } else if (x > 0 && x < getWidth() && y > getHeight() - AdManager.bottomBarHeight() && y < getHeight()) {
                        AdManager.setTopPressed(false);
                        AdManager.setBottomPressed(true);
                    }
                }
            }

            this.repaint();
        }
    }

    
    protected final void pointerReleased(int x, int y) {
        // Ad taps are handled before the busy check, so they work even while a request is pending.
        if (AdManager.isActive()) {
            if (x > 0 && x < getWidth() && y > 0 && y < AdManager.topBarHeight()) {
                if (AdManager.isActive()) {
                    AdManager.onTopTap();
                }

                AdManager.setTopPressed(false);
                AdManager.setBottomPressed(false);
            } else {
                if (x > 0 && x < getWidth() && y > getHeight() - AdManager.bottomBarHeight() && y < getHeight()) {
                    AdManager.onBottomTap();
                }

                AdManager.setTopPressed(false);
                AdManager.setBottomPressed(false);
            }
        }

        if (!busy) {
            if (state == 0) {
                // Opening the form hands control to commandAction, which returns to this canvas or
                // the hub.
                if (nameHighlighted) {
                    midlet.display.setCurrent(nameForm);
                    nameHighlighted = false;
                } else {
                    // Local submit: saves with the current game score, resets the game scroller,
                    // switches to the table state and returns to the hub with a note.
                    if (selectedMode == 0) {
                        if (playerName.length() > 0) {
                            saveScore(playerName, ImageAssets.score);
                            hub.levelMenu.gameScreen.scroller.reset();
                            state = 1;
                            hub.selectedIndex = 0;
                            showNoteOn("Submitted successfully", hub);
                        } else {
                            showNote("Please enter name");
                        }
                    }

                    if (selectedMode == 1) {
                        if (playerName.length() > 0) {
                            // busy is set before the thread starts, so further input is ignored
                            // until sendScore clears it.
                            busy  = true;
                            submitGlobalScore("Global", playerName, ImageAssets.score);
                        } else {
                            showNote("please enter name");
                        }
                    }

                    // Both: the local record is written first, so the failure message from
                    // sendScore can say the local score was kept.
                    if (selectedMode == 2) {
                        if (playerName.length() > 0) {
                            saveScore(playerName, ImageAssets.score);
                            busy  = true;
                            submitGlobalScore("Both", playerName, ImageAssets.score);
                            hub.levelMenu.gameScreen.scroller.reset();
                        } else {
                            showNote("Please enter name");
                        }
                    }
                }

                // Back from the submit screen restores the Local tab and the stored scores before
                // showing the hub.
                if (backPressed) {
                    globalPressed = false;
                    localSelected = true;
                    tapPending = false;
                    backPressed = false;
                    reloadScores();
                    hub.selectedIndex = 0;
                    hub.showScreen(hub);
                }

                // Clearing the point and mode stops the next paint from re-selecting the same
                // control.
                pointerX = -10;
                pointerY = -10;
                selectedMode = -1;
            } else {
                if (state == 1) {
                    // Local tab: replaces any downloaded list with the stored scores.
                    if (localSelected && tapPending) {
                        globalPressed = false;
                        tapPending = false;
                        reloadScores();
                                               
                    } else if (globalPressed && tapPending) {
                        
                        // Global tab: fetches on a worker thread; busy stays true until
                        // loadTopScores clears it.
                        localSelected = false;
                        tapPending = false;
                        busy = true;
                        try {
                            Thread xThread = new Thread(new TopScoresTask(this, difficulty));

                            xThread.start();
                        } catch (Exception e) {
                            System.out.println("Exception Found in submit score. " + e);
                        }
                        
                    } else if (backPressed) {
                        globalPressed = false;
                        localSelected = true;
                        tapPending = false;
                        backPressed = false;
                        reloadScores();
                        hub.selectedIndex = 0;
                        hub.showScreen(hub);
                    }

                    pointerX = -10;
                    pointerY = -10;
                }
            }

            // Repaints so the cleared flags and the new state show.
            this.repaint();
        }
    }


    /**
     * Starts the upload on its own thread so the UI thread does not block on HTTP; a failure to
     * create or start the thread is only printed.
     */
    private  void submitGlobalScore(String mode, String name, int value) {
        try {
            Thread xThread = new Thread(new ScoreSendTask(this, mode, name, value));

            xThread.start();
        } catch (Exception e) {
            System.out.println("Exception Found in submit score. " + e);
        }

    }



    /**
     * Exchange sort, highest first, comparing scores as integers and swapping names in step; for
     * example, 5, 12, 7 becomes 12, 7, 5. A non-numeric score throws NumberFormatException, which
     * loadTopScores' catch turns into a connection error.
     */
    private  void sortScores() {
        for (int i = 0; i < scores.length; i++) {
            for (int j = i + 1; j < scores.length; j++) {
                if (Integer.parseInt(scores[i]) < Integer.parseInt(scores[j])) {
                    tmpScore = scores[j];
                    tmpName = names[j];
                    scores[j] = scores[i];
                    names[j] = names[i];
                    scores[i] = tmpScore;
                    names[i] = tmpName;
                }
            }
        }
    }

    
    
    /**
     * Dragging does not update the stored point, so highlights follow only the last press.
     */
    protected final void pointerDragged(int x, int y) {
        this.repaint();
    }

    
    
    /**
     * Any key reloads the stored scores without requesting a repaint.
     */
    protected final void keyPressed(int e) {
        reloadScores();
    }

    
    
    /**
     * Save trims the name and accepts 1 to 14 characters, otherwise an alert returns to the form;
     * on success it shows the submit screen (state 0) with the Local tab reset. Cancel goes back
     * to the hub in the table state.
     */
    public final void commandAction(Command c, Displayable s) {
        if (c == saveCommand) {
            playerName = nameField.getString();
            playerName = playerName.trim();

            if (playerName.length() <= 0 || playerName.length() >= 15) {
				Alert note = new Alert("Note", "Please Enter Name", null, AlertType.INFO);
				midlet.display.setCurrent(note, nameForm);
				
                return;
            }
            midlet.display.setCurrent(this);
            globalPressed = false;
            localSelected = true;
            tapPending = false;
            reloadScores();
            state = 0;
            midlet.display.setCurrent(this);

        } else if (c == cancelCommand) {
            globalPressed = false;
            localSelected = true;
            tapPending = false;
            reloadScores();
            state = 1;
            hub.selectedIndex = 0;
            hub.showScreen(hub);
        }

    }

    /**
     * The 1.5-second note returns to this canvas; showNoteOn returns to the given screen instead.
     */
    private  void showNote(String caption) {
        Alert note = new Alert("Note", caption, null, AlertType.INFO);
        note.setTimeout(1500);
        midlet.display.setCurrent(note, this);
    }

    private  void showNoteOn(String caption, Displayable screen) {
        Alert note = new Alert("Note", caption, null, AlertType.INFO);
        note.setTimeout(1500);
        midlet.display.setCurrent(note, screen);
    }
    
    
    /**
     * When ads are active, becoming visible clears MenuScreen.isHidden and restarts the hub timer;
     * hiding stops it only if the ad has not loaded.
     */
    protected final void showNotify() {
        if (AdManager.isActive()) {
            MenuScreen.isHidden = false;
            hub.startTimer();
        }

    }

    
    
    protected final void hideNotify() {
        if (!AdManager.isLoaded() && AdManager.isActive()) {
            hub.stopTimer();
        }

    }

    // Percent-encodes a value for use in a URL query string.
    private static String urlEncode(String value) {
        // Keeps letters, digits and - _ . and writes every other UTF-8 byte as %XX; for example, a
        // space becomes %20 and é becomes %C3%A9.
        StringBuffer out = new StringBuffer();
        try {
            byte[] bytes = value.getBytes("UTF-8");
            for (int i = 0; i < bytes.length; i++) {
                int b = bytes[i] & 0xFF;
                if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || b == '-' || b == '_' || b == '.') {
                    out.append((char) b);
                } else {
                    // OR-ing with 0x100 always gives three hex digits, so substring(1) keeps a
                    // leading zero: byte 0x0A gives "10a", which becomes "0A".
                    out.append('%').append(Integer.toHexString(0x100 | b).substring(1).toUpperCase());
                }
            }
        } catch (Exception e) {
            // If encoding fails, the raw value is returned.
            return value;
        }
        return out.toString();
    }

    /**
     * Runs on the upload thread. A reply of Nodata or -1 counts as failure and returns to the
     * submit state with a mode-dependent note; any other reply counts as success, resetting the
     * scroller and showing the hub. busy is cleared on both paths.
     */
    static void sendScore(ScoreCanvas canvas, String mode, String name, int score) {
        // The name comes from canvas.playerName, not the name parameter.
        String url  = "http://scores.example/java/score.aspx?id=YOUR_APP_ID&name=" + urlEncode(canvas.playerName) + "&score=" + score;
        String response  = canvas.httpClient.request(url);
        System.out.println("Response== " + response);

        if (response.equals("Nodata") || response.equals("-1")) {
            canvas.state = 0;
            if (mode == "Global") {
                canvas.showNote("Connection Error");
            }else {
				canvas.hub.selectedIndex=0;
                canvas.showNoteOn("Your Local Score has been submitted but we were unable to submit your Global Score due to low connectivity. Please try again later!", canvas.hub);
            }

        } else {
            canvas.hub.levelMenu.gameScreen.scroller.reset();
            canvas.state = 1;
            canvas.hub.selectedIndex = 0;
            canvas.showNoteOn("Submitted successfully", canvas.hub);
        }

        canvas.busy = false;
    }

    /**
     * Runs on the fetch thread. The reply is split on '#' into alternating name and score tokens;
     * for example, "Ann#120#Bob#95" gives two rows. Failure resets the tabs to Local and clears
     * busy but leaves the current arrays in place.
     */
    static void loadTopScores(ScoreCanvas canvas, String difficulty) {

        String url = "http://scores.example/java/score.aspx?id=YOUR_APP_ID&top=10";
        try {
            String response = canvas.httpClient.request(url);
            System.out.println(response);
            // Unlike sendScore, this check ignores the case of Nodata.
            if (response.equalsIgnoreCase("Nodata") || response.equals("-1")) {
                canvas.showNote("Connection Error");
                canvas.localSelected = true;
                canvas.globalPressed = false;
                canvas.tapPending = false;
                canvas.busy = false;

            } else {
                char[] chars = response.toCharArray();
                StringBuffer sb = new StringBuffer("");
                Vector v = new Vector();
				for (int i = 0; i < chars.length; i++) {
                    if (chars[i] == '#') {
                        v.addElement(sb.toString());
                        System.out.println(sb.toString());
                        sb.delete(0, sb.length());
                    } else {
                        sb.append(chars[i]);
                    }
                }
                // The text after the last '#' is added too, so "Ann#120#" yields Ann, 120 and an
                // empty token.
                v.addElement(sb.toString());
                for(int i=0;i<v.size();++i){
					System.out.println(v.elementAt(i));
				}

                // Integer halving drops an unpaired final token; in the example above, three
                // tokens give one row.
                canvas.names = new String[v.size() / 2];
                canvas.scores = new String[v.size() / 2];

                for (int i = 0; i < v.size() / 2; i++) {
                    canvas.names[i] = v.elementAt(i * 2).toString();
					canvas.scores[i] = v.elementAt(i * 2 + 1).toString();
                }


                canvas.sortScores();
                canvas.busy = false;

                // On the table screen the new list is just repainted; from the submit screen it
                // switches to the table and returns to the hub with a note.
                if (canvas.state == 1) {
                    canvas.repaint();
                } else {
                    canvas.state = 1;
                    canvas.hub.selectedIndex = 0;
                    canvas.showNoteOn("Submitted successfully", canvas.hub);
                }

            }
        } catch (Exception e) {
            // Also catches parse errors from sortScores and failures inside the HTTP request,
            // restoring the Local tab and clearing busy.
            canvas.showNote("Connection Error");
            canvas.localSelected = true;
            canvas.globalPressed = false;
            canvas.tapPending = false;
            canvas.busy = false;
            return;
        }

    }

}
