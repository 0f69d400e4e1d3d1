/*
 * Runs one round of the bat-and-ball game. buildLevel lays out two scrolling tiled backgrounds,
 * the ground strip, the ball, the bat and the first target. After that, update is called once per
 * tick with the key state: it scrolls the view, spawns targets every three seconds, moves the
 * ball, resolves collisions and steers the bat. paint draws the same shared state (batX/batY,
 * targets, runs, catches) along with the HUD and the overlay screens. The layers, the ball and the
 * targets are null until buildLevel runs through reset, restart or startNextRound, so one of those
 * must come before update or paint. saveState and loadState carry the scores as a fixed run of
 * four ints followed by one byte.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public final class CricketGame {
    /**
     * Lives left. A bonus target adds one, and a harmful target or the ball dropping past the
     * bottom takes one away. When it reaches 0, update ends the round.
     */
    private int catches = 0;
    private int runs = 0;
    private int bestRuns = 0;
    private int waterTile;
    private int viewX;
    private Sprite booster;
    private ResultScreen resultScreen;
    private WinScreen winScreen;
    private Hud hud;
    private UmpireOverlay messages;
    /**
     * Counts the spawns that picked the special ball image. Only every third such pick actually
     * adds a harmful target.
     */
    private int outCount;
    private Resources assets;
    private boolean boosterActive = false;
    private long lastSpawnTime;
    private Target currentTarget;
    /**
     * Live Target objects. update moves them and checks them for hits, and paint draws them. A
     * target is removed when the ball hits it or once it has drifted off the left edge.
     */
    private Vector targets;
    private int distance;
    public boolean running;
    private int[][] cells;
    private int[][] groundCells;
    private Image runFrame1;
    private Image runFrame2;
    private Image runFrame3;
    private Image runFrame4;
    private Image runFrame5;
    private Image runFrame6;
    private Image ballSpecial;
    private Image bonusBall;
    private Image currentBallImage;
    private Image batImage;
    /**
     * Latched movement key. moveBat repeats it every tick until another game key arrives. Losing a
     * life sets it to 0, which matches no key, so the bat stops.
     */
    private int direction = GameCanvas.RIGHT_PRESSED;
    private long lastHitTime;
    private TiledLayer leftLayer;
    private TiledLayer rightLayer;
    private TiledLayer groundLayer;
    /**
     * Carried only through saveState and loadState as a single byte.
     */
    private byte stateFlags = 3;
    private int batX;
    private int batY;
    private Random random;
    private boolean canMove;
    private Image backImage;
    private Image groundImage;
    private Batsman ball;
    private int batSpeed = 6;
    private int verticalSpeed = 3;
    private Image ballIcon;
    private Sprite batSprite;
    private LayerManager mainLayers;
    private LayerManager overlayLayers;
    private int screenWidth;
    private int screenHeight;
    /**
     * Helmet pickup sprite. It is null when none is on screen, and bonusActive tracks the same
     * condition.
     */
    private Sprite bonusSprite = null;
    private boolean bonusActive;
    /**
     * Starts at 1 and goes up only when a target is actually added. Its multiples of 10, 20 and 50
     * drive the helmet, bonus-target and speed-up cadences.
     */
    private int spawnCount = 1;
    private boolean animToggle;
    private int frameCount;
    private Target selectedTarget;

    /**
     * Loads only the assets and overlay screens. The level itself is built later by buildLevel.
     */
    public CricketGame(int width, int height) {
        System.out.println("gamecom");
        screenWidth = width;
        screenHeight = height;
        batX = width / 2;
        batY = height / 2;
        assets = new Resources(width, height);
        hud = new Hud(assets);
        resultScreen = new ResultScreen(assets);
        messages = new UmpireOverlay(assets);
        winScreen = new WinScreen(assets);
        ballIcon = assets.ball;
        runFrame1 = assets.runFrame1;
        runFrame2 = assets.runFrame2;
        runFrame3 = assets.runFrame3;
        runFrame4 = assets.runFrame4;
        runFrame5 = assets.runFrame5;
        runFrame6 = assets.runFrame6;
        ballSpecial = assets.outImage;
        bonusBall = assets.helloImage;
        backImage = assets.clouds;
        groundImage = assets.tileMap;
        batImage = assets.bat;
        batSprite = new Sprite(batImage);
    }

    private void buildLevel() {
        // Integer division makes this step: a width of 240 gives (240/100)*3 = 6, and any width
        // under 100 gives 0.
        batSpeed = (screenWidth / 100) * 3;
        verticalSpeed = 3;
        cells = LevelDefaults.cells;
        groundCells=LevelDefaults.groundCells;
        LevelData.cells=cells;
        LevelData.cells=groundCells;
        // Both row and column counts use cells.length, so the grid is treated as square with
        // 32-pixel tiles.
        leftLayer = new TiledLayer(cells.length, cells.length, backImage, 32, 32);
        rightLayer = new TiledLayer(cells.length, cells.length, backImage, 32, 32);
        groundLayer = new TiledLayer(groundCells.length, groundCells.length,groundImage, 32, 32);
        groundLayer.setPosition(0, (screenHeight-224));
        // Half the layer's pixel width minus the screen width. For example, 20 columns on a
        // 240-pixel screen give 640/2 - 240 = 80.
        distance = (leftLayer.getColumns() << 5) / 2 - screenWidth;
        // Places the second copy one full layer width to the left of the first, so the two cover
        // the view as viewX moves leftward.
        rightLayer.setPosition(-rightLayer.getWidth(), 0);
        for (int y = 0; y < cells.length; y++) {
            for (int x = 0; x < cells[y].length; x++) {
                leftLayer.setCell(x, y, cells[y][x]);
                rightLayer.setCell(x, y, cells[y][x]);
            }
        }
        try {
            // The booster sits at the left edge, just above the bottom HUD strip. If loading
            // fails, the field keeps its previous value.
            booster = new Sprite(Image.createImage("/booster1.png"));
            booster.setPosition(0, screenHeight - booster.getHeight() - assets.hudStrip.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int y = 0; y < groundCells.length; y++) {
            for (int x = 0; x < groundCells[y].length; x++) {
                groundLayer.setCell(x, y,groundCells[y][x]);
            }
        }
        // The animated tile index fills columns 0 to 24 of rows 3 and 4, so paint can swap every
        // water cell at once between tiles 4 and 5.
        waterTile = groundLayer.createAnimatedTile(4);
        groundLayer.fillCells(0, 3, 25, 2, waterTile);
        mainLayers = new LayerManager();
        overlayLayers = new LayerManager();
        overlayLayers.append(groundLayer);
        mainLayers.append(leftLayer);
        mainLayers.append(rightLayer);
        ball = new Batsman(29, 29, 4, 4, ballIcon, true);
        // Ties the bat's vertical step to the ball's vertical step, one less.
        verticalSpeed = ball.stepY - 1;
        batX = (screenWidth / 2) - (batSprite.getWidth() / 2);
        batY = screenHeight - 70;
        // update adds dx and dy to the ball's posX and posY.
        ball.posX = screenWidth / 2;
        // The ball starts resting on the bat's row, centred on the screen.
        ball.posY = batY - ball.getHeight();
        running = true;
        canMove = true;
        random = new Random();
        running = true;
        hud.mode = 0;
        targets = new Vector();
        // One target appears at once. update adds later ones once 3000 ms have passed since
        // lastSpawnTime.
        spawnTarget();
    }

    /**
     * Picks a random image type from 0 to 6 and turns it into at most one new Target entering at
     * the right edge. Types 0–3 and 5 give ordinary scoring targets. Type 6 gives a harmful one
     * only on every third pick. Type 4 adds nothing. Every 20th spawnCount overrides all of this
     * with a bonus target.
     */
    private void spawnTarget() {
        // On every tenth spawnCount, if no helmet or booster is active, a helmet appears at a
        // random x in [0, width-32) and y in [10, height/2+10).
        if (spawnCount % 10 == 0&&!bonusActive && !boosterActive) {
            int maxX = screenWidth - 32;
            int maxY = screenHeight/2;
            int bonusX = random.nextInt(maxX);
            int bonusY = random.nextInt(maxY);
            bonusSprite = new Sprite(assets.helmetIcon, 32, 32);
            bonusSprite.setPosition(bonusX, bonusY + 10);
            bonusActive = true;
        }
        int ballType = random.nextInt(7);
        if (ballType == 0) {
            currentBallImage = runFrame1;
        } else if (ballType == 1) {
            currentBallImage = runFrame2;
        } else if (ballType == 2) {
            currentBallImage = runFrame3;
        } else if (ballType == 3) {
            currentBallImage = runFrame4;
        } else if (ballType == 4) {
            currentBallImage = runFrame5;
        } else if (ballType == 5) {
            currentBallImage = runFrame6;
        } else {
            currentBallImage = ballSpecial;
            outCount++;
        }
        Sprite sprite = new Sprite(currentBallImage, 32, 40);
        int yPos = random.nextInt(screenHeight / 2);
        // This check comes before the type, so on spawnCount 20, 40 and so on the bonus target
        // replaces whatever type was drawn. Hitting it adds a life and gives no runs.
        if (spawnCount % 20 == 0) {
            Sprite sprite1 = new Sprite(bonusBall, 32, 40);
            currentTarget = new Target(sprite1, batX, batY, false, 0, true);
            // The constructor position is overwritten right away, placing the target just past the
            // right edge at a random height in the top half.
            currentTarget.moveTo(screenWidth, yPos);
            targets.addElement(currentTarget);
            spawnCount++;
        } else if (ballType == 6||ballType==4) {
            if (ballType == 6 && outCount % 3 == 0) {
                currentTarget = new Target(sprite, batX, batY, true, 0, false);
                currentTarget.moveTo(screenWidth, yPos);
                targets.addElement(currentTarget);
                spawnCount++;
            }
        } else {
            // Points are the type plus one, so types 0, 1, 2, 3 and 5 are worth 1, 2, 3, 4 and 6
            // runs.
            currentTarget = new Target(sprite, batX, batY, false, ballType + 1, false);
            currentTarget.moveTo(screenWidth, yPos);
            targets.addElement(currentTarget);
            spawnCount++;
            // Every 50th ordinary target speeds up the ball steps and both bat speeds by one.
            // Because the check runs after the increment, only this branch can trigger it.
            if (spawnCount % 50 == 0) {
                ball.stepX += 1;
                ball.stepY += 1;
                batSpeed++;
                verticalSpeed++;
            }
        }
        // The timestamp resets even when no target was added, so every attempt waits a full three
        // seconds.
        lastSpawnTime = System.currentTimeMillis();
    }

    /**
     * Starts a new game: runs go to zero and lives to 3 before the level is rebuilt. bestRuns is
     * kept.
     */
    public final void reset() {
        runs = 0;
        resultScreen.reset();
        winScreen.reset();
        catches = 3;
        buildLevel();
    }

    /**
     * Rebuilds the level but keeps runs and catches.
     */
    public final void restart() {
        resultScreen.reset();
        messages.hide();
        winScreen.reset();
        buildLevel();
    }

    /**
     * Draws back to front: sky fill, scrolling layers, ground, targets, helmet, booster, bat, HUD
     * and overlay screens, with the ball last so it sits on top.
     */
    public final void paint(Graphics graphics) {
        graphics.setColor(0x7DBEFF);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        mainLayers.setViewWindow(viewX, 0, screenWidth, screenHeight);
        // The water tile swaps between images 4 and 5 once every four painted frames.
        if (frameCount % 4 == 0) {
            if (animToggle) {
                groundLayer.setAnimatedTile(waterTile, 4);
            } else {
                groundLayer.setAnimatedTile(waterTile, 5);
            }
            animToggle = !animToggle;
        }
        frameCount++;
        mainLayers.paint(graphics, 0, 0);
        overlayLayers.paint(graphics, 0, 0);
        for (int i = 0; i < targets.size(); i++) {
            selectedTarget = (Target) targets.elementAt(i);
            selectedTarget.sprite.paint(graphics);
            // Each target keeps its own counter and advances its animation every third paint.
            if (selectedTarget.frame % 3 == 0) {
                selectedTarget.sprite.nextFrame();
            }
            selectedTarget.frame++;
        }
        if (bonusActive) {
            bonusSprite.paint(graphics);
            if (frameCount % 3 == 0) {bonusSprite.nextFrame();}
        }
        if (boosterActive) {
            booster.paint(graphics);
        }
        // The bat sprite's position is synced only here. The bat collision tests in update
        // therefore use the position from the last paint.
        batSprite.setPosition(batX, batY);
        batSprite.paint(graphics);
        hud.runs = runs;
        hud.best = bestRuns;
        hud.catches = catches;
        hud.paintHud(graphics, screenWidth, screenHeight);
        resultScreen.paint(graphics, screenWidth, screenHeight);
        winScreen.paint(graphics, screenWidth, screenHeight);
        messages.paint(graphics, screenWidth, screenHeight);
        ball.paintPlayer(graphics);
    }

    public final void update(int keys) {
        // When lives run out, the best score is updated and the result screen is shown with this
        // round's runs, unless it already reports finished. Clearing running stops InputTask from
        // calling update again.
        if (catches == 0) {
            winScreen.reset();
            hud.mode = 2;
            if (!resultScreen.isFinished()) {
                ball.animating = false;
                messages.hide();
                bestRuns = Math.max(runs, bestRuns);
                resultScreen.highScore = bestRuns;
                resultScreen.showWithScore(runs, 1);
            }
            running = false;
        }
        if (viewX + screenWidth <= -leftLayer.getHeight()) {
            viewX--;
            if (viewX == -leftLayer.getWidth()) {
                viewX = rightLayer.getX();
            }
        } else {
            // The view scrolls one pixel per tick. When it reaches minus a layer's width, it jumps
            // to the other layer's x to keep the loop seamless.
            viewX--;
            if (viewX == -rightLayer.getWidth()) {
                viewX = leftLayer.getX();
            }
        }
        if (System.currentTimeMillis() - lastSpawnTime >= 3000) {
            spawnTarget();
        }
        for (int i = 0; i < targets.size(); i++) {
            selectedTarget = (Target) targets.elementAt(i);
            // Targets drift left one pixel per tick, independent of the ball's speed.
            selectedTarget.posX -= 1;
            selectedTarget.sprite.setPosition(selectedTarget.posX, selectedTarget.posY);
        }
        ball.posX += ball.dx;
        ball.posY += ball.dy;
        ball.setPosition(ball.posX, ball.posY);
        // Touching the helmet with the bat removes the helmet and arms the booster. spawnTarget
        // then holds back new helmets until the booster is used.
        if (bonusSprite != null&&batSprite.collidesWith(bonusSprite, true)) {
            bonusSprite.setVisible(false);
            bonusSprite = null;
            bonusActive = false;
            boosterActive = true;

        }
        // An armed booster bounces the ball back once and then disarms.
        if (ball.collidesWith(booster, true)&&boosterActive) {
            ball.reverse();
            boosterActive = false;  // Deactivate the booster
        }
        if (ball.collidesWith(batSprite, true)) {
          // The 100 ms window keeps a ball that overlaps the bat for several ticks from being
          // deflected more than once.
          if (System.currentTimeMillis() - lastHitTime > 100) {
                int ballX = ball.posX;
                int batCenter = batSprite.getX() + (batSprite.getWidth() / 2);
                // Uses the ball's offset d from the bat's centre. If |d| is 10 or less, the ball
                // goes straight up. Up to 30 to either side, dx is stepX-2 with that side's sign.
                // Up to 100, dx is the full stepX. For example, with stepX 4 and d = 20, dx = 2
                // and dy = -stepY. Beyond 100, the velocity is left unchanged.
                if (Math.abs(ballX - batCenter) <= 10) {
                    ball.dx = 0;
                    ball.dy = -ball.stepY;
                }
                else if (ballX - batCenter > 10 && ballX - batCenter <= 30) {
                    System.out.println(Math.abs(ball.dx));
                    System.out.println(Math.abs(ball.dy));
                    ball.dx = ball.stepX - 2;
                    ball.dy = -ball.stepY;
                }
                else if (ballX - batCenter > 30 && ballX - batCenter <= 100) {
                    System.out.println(Math.abs(ball.dx));
                    System.out.println(Math.abs(ball.dy));
                    ball.dx = ball.stepX;
                    ball.dy = -ball.stepY;
                }
                else if (ballX - batCenter < -10&& ballX - batCenter >= -30) {
                    System.out.println(Math.abs(ball.dx));
                    System.out.println(Math.abs(ball.dy));
                    ball.dx = -(ball.stepX - 2);
                    ball.dy = -ball.stepY;
                }
                else if (ballX - batCenter < -30 && ballX - batCenter >= -100) {
                    ball.dx = -ball.stepX;
                    ball.dy = -ball.stepY;
                    ball.setPosition(ball.posX, ball.posY);
                }
                lastHitTime = System.currentTimeMillis();
            }
        }
        for (int i = 0; i < targets.size(); i++) {
            selectedTarget = (Target) targets.elementAt(i);
            if (ball.collidesWith(selectedTarget.sprite, true)) {
                // A bonus target adds a life, a plain one adds its points, and a harmful one takes
                // a life and stops the bat. In every case the target is removed and the ball is
                // reversed.
                if (selectedTarget.bonus) {
                    catches++;
                    targets.removeElementAt(i);
                    ball.reverse();
                } else if (!selectedTarget.harmful) {
                    runs += selectedTarget.points;
                    targets.removeElementAt(i);
                    ball.reverse();
                } else if (selectedTarget.harmful) {
                    ball.reverse();
                    targets.removeElementAt(i);
                    catches--;
                    direction = 0;
                    messages.show("");
                    // This blocks the thread running update while the umpire message is shown.
                    pauseMillis(1000);
                    messages.hide();
                }
            }
            // Once a 32-pixel target is wholly past the left edge, it is dropped.
            if (selectedTarget.sprite.getX() <= -32) {
                targets.removeElement(selectedTarget);
            }
        }
        // Edge handling. In the top-left corner the ball goes down-right, and in the top-right
        // corner down-left. Between the side margins, the top edge reverses the ball, and the
        // bottom edge costs a life and re-centres the bat and ball. Anywhere else, only the
        // horizontal direction flips.
        if (ball.posX <= 1 && ball.posY <= 4) {
            ball.dx = ball.stepX;
            ball.dy = ball.stepY;
        } else if (ball.posY <= 4 && ball.posX >= screenWidth - 22 - 1) {
            ball.dx = -ball.stepX;
            ball.dy = ball.stepY;
        } else if (ball.posX > 1 && ball.posX < screenWidth - 22 - 1) {
            if (ball.posY <= 1) {
                ball.reverse();
            } else if (ball.posY >= screenHeight) {
                // The ball is re-placed on the bat, but dx and dy are kept, so it carries on with
                // its previous velocity.
                messages.show("");
                catches--;
                direction = 0;
                batX = (screenWidth / 2) - (batSprite.getWidth() / 2);
                batY = screenHeight - 70;
                ball.posX = screenWidth / 2;
                ball.posY = batY - ball.getHeight();
                pauseMillis(1000);
                messages.hide();
            }
        } else {
            ball.dx = -ball.dx;
        }
        // Only an exact single game key latches a new direction. No keys, or combined key bits,
        // leave the old direction, so the bat keeps moving.
        if (keys == GameCanvas.RIGHT_PRESSED) {
            direction = keys;
        } else if (keys == GameCanvas.LEFT_PRESSED) {
            direction = keys;
        } else if (keys == GameCanvas.DOWN_PRESSED) {
            direction = keys;
        } else if (keys == GameCanvas.UP_PRESSED) {
            direction = keys;
        } else if (keys == GameCanvas.FIRE_PRESSED) {
            direction = keys;
        }
        moveBat(direction);
    }
    /**
     * Horizontal steps use batSpeed and vertical steps use verticalSpeed. Bounds are checked before
     * stepping, so the bat can pass a limit by one step. FIRE moves nothing, which stops the bat.
     */
    private void moveBat(int keys) {
        if (canMove) {
            if (keys == GameCanvas.UP_PRESSED) {
                // Keeps the bat from climbing into the top HUD strip.
                if (batY >= assets.hudStrip.getHeight())
                    batY -= verticalSpeed;
            } else if (keys == GameCanvas.RIGHT_PRESSED) {
                if (batX <= screenWidth - batSprite.getWidth()) {
                    batX += batSpeed;
                    distance++;
                }
            } else if (keys == GameCanvas.DOWN_PRESSED) {
                // Keeps the bat above the bottom HUD strip.
                if (batY <= screenHeight - batImage.getHeight() - assets.hudStrip.getHeight())
                    batY += verticalSpeed;
            } else if (keys == GameCanvas.FIRE_PRESSED) {
            } else if (keys == GameCanvas.LEFT_PRESSED) {
                if (batX >= 0) {
                    batX -= batSpeed;
                    distance--;
                }
            }
        }
    }
    /**
     * Only stores the new size. The layers and the bat position keep their old values until
     * buildLevel runs again.
     */
    public final void setScreenSize(int w, int h) {
        screenWidth = w;
        screenHeight = h;
    }

    /**
     * Reads four ints and a byte in the same order saveState writes them. catches takes the first
     * value and is then overwritten by the fourth. Null input returns false. Short input throws
     * EOFException, which also returns false, but fields read before that point keep their new
     * values.
     */
    public final boolean loadState(byte[] data) {
        if (data == null) {
            return false;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            catches = in.readInt(); 
            runs = in.readInt();
            bestRuns = in.readInt();
            catches = in.readInt();
            stateFlags = in.readByte();
            hud.runs = runs;
            hud.best = bestRuns;
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * Produces 17 bytes: four ints and one flag byte. If writing fails, an empty array is
     * returned, which loadState then rejects.
     */
    public final byte[] saveState() {
        ByteArrayOutputStream dst = null;
        try {
            dst = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(dst);
            out.writeInt(catches); 
            out.writeInt(runs);
            out.writeInt(bestRuns);
            out.writeInt(catches);
            out.writeByte(stateFlags);
            return dst.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        } finally {
            try {
                if (dst != null) {
                    dst.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * If the win screen has finished, the level is rebuilt and the score carried over. Otherwise,
     * if the result screen has finished, a full new game starts.
     */
    public final void startNextRound() {
        if (winScreen.isFinished()) {
            winScreen.reset();
            resultScreen.reset();
            messages.hide();
            buildLevel();
        } else if (resultScreen.isFinished()) {
            reset();
        }
    }

    /**
     * Sleeps for one second on the calling thread.
     */
    private static void pauseMillis(long millis) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
