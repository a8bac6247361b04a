/*
 * Runs one round of the memory game. show() builds a grid of gameDifficulty columns by three rows
 * of MemoryButton tiles with distinct colours. It then plays back memoryList, a growing sequence
 * of tile indices, by flashing each tile in turn. After playback, touchDown and touchUp check the
 * player's presses against the sequence, with hitNumber as the position reached. A full correct
 * repeat adds one index and restarts playback, while a wrong tile ends the game and stores the
 * best score per difficulty in scorePrefs. render times the gaps between flashes and hit
 * animations, and draws either the grid or the game-over text.
 */
package Views;

import Objects.MemoryButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.syritix.memory.Memory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameScreen implements Screen, GestureDetector.GestureListener, InputProcessor {

    /**
     * Milliseconds between one tile's flash ending and the next one starting.
     */
    private static final long COLOUR_SHOW_DELAY = 300;
    /**
     * Milliseconds playback waits after the last hit overlay has faded, so the player's final
     * press is not mixed up with the replay.
     */
    private static final long COLOUR_SHOW_HIT_DELAY = 500;

    /*
    Game variables
    */
    private Memory game;
    private InputProcessor gestureDetector;
    private String gameOver1Text;
    private Vector2 gameOver1TextPosition;
    private String gameOver2Text;
    private Vector2 gameOver2TextPosition;
    /**
     * Not a point: x holds the left edge and y the right edge of the tappable game-over area,
     * taken from whichever text line reaches further right.
     */
    private Vector2 gameOverTapBounds;
    private String highScoreText;
    private Vector2 highScoreTextPosition;
    private String highScoreAmountText;
    private Vector2 highScoreAmountTextPosition;
    private String currentScoreText;
    private Vector2 currentScoreTextPosition;
    private String currentScoreAmountText;
    private Vector2 currentScoreAmountTextPosition;
    private List<MemoryButton> memoryButtonList;
    /**
     * Tile indices to repeat. A new game starts with one entry, so the score shown is its size
     * minus one, the number of rounds completed.
     */
    private List<Integer> memoryList;
    /**
     * Position in memoryList of the tile now being flashed during playback.
     */
    private int buttonShowNumber;
    private boolean showColours;
    private long showEndTime;
    /**
     * Position in memoryList that the next valid release must match.
     */
    private int hitNumber;
    /**
     * True while any tile's hit overlay may still be visible. render clears it once all overlays
     * have faded.
     */
    boolean showHit;
    private long showHitTime;
    private boolean gameOver;
    private TextureAtlas memoryButtonTextureAtlas;

    public GameScreen(final Memory game) {

        this.game = game;
        // Gesture callbacks come back to this object, where only tap acts.
        gestureDetector = new GestureDetector(100.0f,0,0,5.0f,this);

        gameOver1Text = "Game Over";
        // The title is centred horizontally and set one and a half text heights above the screen
        // centre. The second line sits half its height below the centre.
        gameOver1TextPosition = new Vector2(game.centerScreen.x
                - game.Archive.getBounds(gameOver1Text).width / 2,
                game.centerScreen.y
                + game.Archive.getBounds(gameOver1Text).height * 1.5f);
        gameOver2Text = "Tap here to try again";
        gameOver2TextPosition = new Vector2(game.centerScreen.x -
                game.Archive_Small.getBounds(gameOver2Text).width / 2,
                game.centerScreen.y
                - game.Archive_Small.getBounds(gameOver2Text).height * 0.5f);
        gameOverTapBounds = new Vector2();
        // Picks the line whose right end is further right and uses that line's left edge and width
        // as the horizontal tap range.
        if(gameOver1TextPosition.x+game.Archive.getBounds(gameOver1Text).width>gameOver2TextPosition.x+game.Archive_Small.getBounds(gameOver2Text).width) {
            gameOverTapBounds.x = gameOver1TextPosition.x;
            gameOverTapBounds.y = gameOverTapBounds.x + game.Archive.getBounds(gameOver1Text).width;
        }
        else {
            gameOverTapBounds.x = gameOver2TextPosition.x;
            gameOverTapBounds.y = gameOverTapBounds.x + game.Archive_Small.getBounds(gameOver2Text).width;
        }
    }

    @Override
    public void render(float delta) {

        // clear the screen with the given RGB color (light blue)
        Gdx.gl.glClearColor(0.6f, 0.6f, 1f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //Check for hit finished
        if(showHit) {
            // Recomputes the flag from the tiles each frame. When the last overlay has faded,
            // showHitTime is stamped so that playback waits COLOUR_SHOW_HIT_DELAY from then.
            showHit = false;
            for(int i=0; i<memoryButtonList.size(); i++) {
                if(memoryButtonList.get(i).showHit)
                    showHit = true;
            }
            if(!showHit) {
                showHitTime = System.currentTimeMillis();
            }
        }
        //handle memory button animations
        if(showColours && !showHit && System.currentTimeMillis() - showHitTime >= COLOUR_SHOW_HIT_DELAY) {
            // Steps through memoryList one tile at a time. The current tile's flash starts once
            // COLOUR_SHOW_DELAY has passed since the previous flash ended; showEndTime of 0 lets
            // the first flash start at once. When its fade completes, both flags are reset, the
            // position advances, and playback stops after the last entry. Example: with memoryList
            // [4, 1], tile 4 flashes, tile 1 flashes 300 ms later, then showColours turns false
            // and touches count.
            if(!memoryButtonList.get(memoryList.get(buttonShowNumber)).showColour && !memoryButtonList.get(memoryList.get(buttonShowNumber)).fadeComplete && System.currentTimeMillis() - showEndTime >= COLOUR_SHOW_DELAY) {
                memoryButtonList.get(memoryList.get(buttonShowNumber)).showColour = true;
            }
            else if(memoryButtonList.get(memoryList.get(buttonShowNumber)).showColour && memoryButtonList.get(memoryList.get(buttonShowNumber)).fadeComplete) {
                memoryButtonList.get(memoryList.get(buttonShowNumber)).showColour = false;
                memoryButtonList.get(memoryList.get(buttonShowNumber)).fadeComplete = false;
                showEndTime = System.currentTimeMillis();
                buttonShowNumber++;
                if(buttonShowNumber>=memoryList.size()) {
                    showColours = false;
                }
            }
        }

        game.spritebatch.begin();

        game.appBackgroundSprite.draw(game.spritebatch);

        game.Archive_Small_Red.draw(game.spritebatch, currentScoreText, currentScoreTextPosition.x, currentScoreTextPosition.y);
        game.Archive_Small_Red.draw(game.spritebatch, highScoreText, highScoreTextPosition.x, highScoreTextPosition.y);

        // Tiles are rendered, and so animated, only while the game is not over.
        if(!gameOver) {

            for (int i = 0; i < memoryButtonList.size(); i++) {
                memoryButtonList.get(i).render(game.spritebatch);
            }
        }
        else {//Show game over text

            game.Archive.draw(game.spritebatch, gameOver1Text, gameOver1TextPosition.x, gameOver1TextPosition.y);
            game.Archive_Small.draw(game.spritebatch, gameOver2Text, gameOver2TextPosition.x, gameOver2TextPosition.y);
        }

        game.spritebatch.end();

    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {

        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(gestureDetector);
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Keeps the back key inside the app so keyDown can save the score and switch screens.
        Gdx.input.setCatchBackKey(true);

        // The score text is placed relative to the tiles, so it can only be laid out after
        // GenerateNewGame has built them.
        GenerateNewGame();
        UpdateScoreText();

    }

    /**
     * Builds a fresh set of square tiles from a newly loaded atlas, each with a colour no other
     * tile has, laid out in gameDifficulty columns of three rows.
     */
    private void GenerateButtons() {

        //Load texture atlas, releasing the previous game's
        if(memoryButtonTextureAtlas != null)
            memoryButtonTextureAtlas.dispose();
        memoryButtonTextureAtlas = new TextureAtlas(Gdx.files.internal("Memory Buttons/" +
                "MemoryButtons.pack"));

        memoryButtonList = new ArrayList<>();

        Vector2 workableSpace = new Vector2();
        // The margins use integer division before multiplying. Example: height 800 gives 800/20 =
        // 40, times 6 = 240, so the workable height is 560. Width 480 gives a workable width of
        // 480 - 48 = 432.
        workableSpace.y = Gdx.graphics.getHeight() - (Gdx.graphics.getHeight() / 20) * 6;
        workableSpace.x = Gdx.graphics.getWidth() - (Gdx.graphics.getWidth() / 20) * 2;

        //Find largest button size
        float buttonSize = (workableSpace.x / game.gameDifficulty) * (9.0f/10.0f);
        // A tile is 90% of a column width, unless three of them would exceed the workable height,
        // in which case it is 90% of a row height. Example: 432 / 3 * 0.9 = 129.6, and 129.6 * 3 =
        // 388.8 is under 560, so the width-based size stays.
        if(buttonSize * 3.0f> workableSpace.y)
            buttonSize = (workableSpace.y / 3.0f) * (9.0f/10.0f);

        //Generate random generator
        Random rand = new Random();
        // Centres each tile in its cell: left margin plus half a column minus half a tile, and a
        // bottom margin of five fortieths of the height. This leaves the larger free band above
        // the grid for the score text.
        float xPos = (Gdx.graphics.getWidth() / 20) * 1 + (workableSpace.x / game.gameDifficulty) / 2.0f - buttonSize / 2.0f;
        float yPos = (Gdx.graphics.getHeight() / 40) * 5 + (workableSpace.y / 3.0f) / 2.0f - buttonSize / 2.0f;

        //Generate buttons
        for(int i=0; i<game.gameDifficulty; i++) {
            // Fills column by column from bottom to top, so list index i*3+j is column i, row j
            // counted upward. Index 2 is therefore the top tile of the first column, which
            // UpdateScoreText reads.
            for(int j=0; j<3; j++) {

                Sprite buttonBackgroundSprite = memoryButtonTextureAtlas.createSprite("Background");
                buttonBackgroundSprite.setSize(buttonSize,buttonSize);
                buttonBackgroundSprite.setPosition(xPos, yPos);
                int randomColour = 0;
                boolean colourFound = false;
                //Check given colour is unique
                while(!colourFound) {
                    // Draws again until no earlier tile uses the colour. When nine tiles are built
                    // they take all nine values, so the last draws may repeat many times.
                    randomColour = rand.nextInt(9); //Change number with # of button colours in atlas
                    colourFound = true;
                    for(int k=0; k<memoryButtonList.size(); k++)
                    {
                        if(randomColour==memoryButtonList.get(k).colour)
                            colourFound = false;
                    }
                }
                // The atlas region for a centre is named by its colour number.
                Sprite buttonCentreSprite = memoryButtonTextureAtlas.createSprite(Integer.toString(randomColour));
                buttonCentreSprite.setSize(buttonSize,buttonSize);
                buttonCentreSprite.setPosition(xPos, yPos);

                Sprite buttonHitSprite = memoryButtonTextureAtlas.createSprite("Grey");
                buttonHitSprite.setSize(buttonSize,buttonSize);
                buttonHitSprite.setPosition(xPos, yPos);

                MemoryButton newButton = new MemoryButton(buttonBackgroundSprite, buttonCentreSprite, buttonHitSprite, randomColour);
                memoryButtonList.add(newButton);

                yPos += (workableSpace.y / 3.0f); //Change yPos to next location
            }
            //Change x and y position to next row
            xPos += (workableSpace.x / game.gameDifficulty);
            // Each new column starts again at the bottom row's position.
            yPos = (Gdx.graphics.getHeight() / 40) * 5 + (workableSpace.y / 3.0f) / 2.0f - buttonSize / 2.0f;
        }



    }

    /**
     * Resets all round state, then builds tiles before the first sequence entry. The score text
     * needs both the tiles and memoryList, so it comes last.
     */
    private void GenerateNewGame() {

        memoryList = new ArrayList<>();
        buttonShowNumber = 0;
        showColours = true;
        showEndTime = 0;
        hitNumber = 0;
        showHit = false;
        gameOver = false;

        GenerateButtons();
        // Seeds the sequence with one entry, so the displayed score starts at 0.
        GenerateNextRandomButton();
        UpdateScoreText();

    }

    /**
     * Appends a random tile index from 0 to gameDifficulty*3 - 1. The same tile can appear more
     * than once in a row.
     */
    private void GenerateNextRandomButton() {

        Random rand = new Random();
        int randomButton = rand.nextInt(game.gameDifficulty * 3);
        memoryList.add(randomButton);

    }

    private void UpdateScoreText() {

        //Find the point midway between the top row of buttons and the top of the screen
        float screenHeight = Gdx.graphics.getHeight();
        // Tile 2 is the top of the first column. All columns share row positions, so its top edge
        // is the top of the grid, and midPos lies halfway between that edge and the screen top.
        float y = memoryButtonList.get(2).background.getY();
        float midPos = screenHeight - (screenHeight - (y+memoryButtonList.get(2).background.getHeight())) / 2;

        //Get text and position
        highScoreText = "High Score: " + Integer.toString(game.scorePrefs.getInteger("" + game.gameDifficulty,0));
        // The high score is read under the difficulty number as key, default 0. It is placed above
        // midPos by its text height plus one sixtieth of the screen height, and the current score
        // one sixtieth below midPos.
        highScoreTextPosition = new Vector2(game.centerScreen.x - game.Archive_Small_Red.getBounds(highScoreText).width / 2,
                (game.Archive_Small_Red.getBounds(highScoreText).height + midPos) + (Gdx.graphics.getHeight()/ 60));
        currentScoreText = "Current Score: " + Integer.toString(memoryList.size() - 1);
        currentScoreTextPosition = new Vector2(game.centerScreen.x - game.Archive_Small_Red.getBounds(currentScoreText).width / 2,
                midPos - (Gdx.graphics.getHeight()/ 60));

    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    /*
    GESTURE DETECTOR METHODS
     */

    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    public boolean tap(float x, float y, int count, int button) {

        // Touch y counts from the top, so it is flipped before being compared with the bottom-up
        // text positions; gameOverTapBounds supplies the left and right bounds.
        if(gameOver && x > gameOverTapBounds.x && x < gameOverTapBounds.y && Gdx.graphics.getHeight() - y > gameOver2TextPosition.y - game.Archive.getBounds(gameOver2Text).height &&
                Gdx.graphics.getHeight() - y < gameOver1TextPosition.y) {
            // Reachable only while gameOver. The vertical range runs from below the second line up
            // to the first line's y.
            GenerateNewGame();
        }

        return false;
    }

    public boolean longPress(float x, float y) {
        return false;
    }

    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    public boolean keyDown(int keycode) {
        if(keycode == Input.Keys.BACK || keycode == Input.Keys.DEL) {

            // Leaving in mid-game still records the rounds completed if they beat the stored best
            // for this difficulty.
            if(memoryList.size() - 1 > game.scorePrefs.getInteger("" + game.gameDifficulty,0)) {
                game.scorePrefs.putInteger("" + game.gameDifficulty, memoryList.size() - 1);
                game.scorePrefs.flush();
            }

            game.setScreen(game.modeScreen);
        }
        return false;
    }

    public boolean keyUp(int keycode) {
        return false;
    }

    public boolean keyTyped(char character) {
        return false;
    }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Touches are ignored during playback.
        if(!showColours) {

            //Check to see that user has entered box
            for(int i=0; i<memoryButtonList.size(); i++) {
                // Screen y counts from the top and sprite y from the bottom, hence the flip. The
                // tile records which pointer pressed it, so that only that finger's release can
                // count as a hit.
                if(screenX > memoryButtonList.get(i).background.getX() &&
                        screenX < (memoryButtonList.get(i).background.getX() + memoryButtonList.get(i).background.getWidth()) &&
                        Gdx.graphics.getHeight() - screenY > memoryButtonList.get(i).background.getY() &&
                        Gdx.graphics.getHeight() - screenY < (memoryButtonList.get(i).background.getY() + memoryButtonList.get(i).background.getHeight())) {
                    memoryButtonList.get(i).showHit = true;
                    memoryButtonList.get(i).hitPressed = true;
                    memoryButtonList.get(i).pointer = pointer;
                    showHit = true;
                }
            }

            return false;
        }
        else {
            return false;
        }
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        if(!showColours) {

            //Check to see that user has entered box
            for (int i = 0; i < memoryButtonList.size(); i++) {
                // A release counts only inside the same tile that this pointer pressed; releasing
                // elsewhere neither scores nor fails.
                if (screenX > memoryButtonList.get(i).background.getX() &&
                        screenX < (memoryButtonList.get(i).background.getX() + memoryButtonList.get(i).background.getWidth()) &&
                        Gdx.graphics.getHeight() - screenY > memoryButtonList.get(i).background.getY() &&
                        Gdx.graphics.getHeight() - screenY < (memoryButtonList.get(i).background.getY() + memoryButtonList.get(i).background.getHeight()) &&
                        memoryButtonList.get(i).pointer==pointer) {

                    // On a correct tile at the last entry, the sequence grows by one, the score
                    // text updates and playback restarts from the beginning; otherwise the
                    // expected position advances. Example: with memoryList [4, 1] and hitNumber 1,
                    // releasing tile 1 appends a third index and sets showColours.
                    if(memoryList.get(hitNumber) == i) {
                        if(hitNumber == memoryList.size() - 1) {
                            GenerateNextRandomButton();
                            UpdateScoreText();
                            hitNumber = 0;
                            buttonShowNumber = 0;
                            showColours = true;
                        }
                        else {
                            hitNumber++;
                        }
                    }
                    else {
                        //Update best score
                        if(memoryList.size() - 1 > game.scorePrefs.getInteger("" + game.gameDifficulty,0)) {
                            game.scorePrefs.putInteger("" + game.gameDifficulty, memoryList.size() - 1);
                            game.scorePrefs.flush();
                        }
                        // render then draws only the game-over text, and the tiles stop animating
                        // until tap starts a new game.
                        gameOver = true;
                    }
                }
            }
        }

        // Runs even during playback, so every release clears the press state of the tile this
        // pointer held and lets its overlay fade out.
        for(int i=0; i<memoryButtonList.size(); i++) {
            if(memoryButtonList.get(i).pointer==pointer) {
                memoryButtonList.get(i).hitPressed = false;
                memoryButtonList.get(i).pointer = -1;
            }
        }

        return false;
    }

    public boolean touchDragged (int screenX, int screenY, int pointer){

        return false;
    }

    public boolean mouseMoved (int screenX, int screenY){
        return false;
    }

    public boolean scrolled(int amount) {
        return false;
    }

}
