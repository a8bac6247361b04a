/*
 * Shows a title and three difficulty labels, and turns a tap on one of them into a new game on the
 * shared Memory object. show() installs the input chain and places every label from the window
 * height and the game's centre point. render() draws at those positions and tap() hit-tests the
 * same ones, so both rely on show() having run. A chosen label stores its number in
 * game.gameDifficulty before switching to the game screen.
 */
package Views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.syritix.memory.Memory;

/**
 * Chooses the difficulty: Easy, Medium and Hard start a game of 1, 2 or 3 columns, and BACK returns
 * to the menu.
 */
public class ModeScreen implements Screen, GestureDetector.GestureListener, InputProcessor {

    /*
    Game variables
    */
    private Memory game;
    /**
     * Made once in the constructor and handed to a new multiplexer on every show().
     */
    private InputProcessor gestureDetector;
    private String titleText;
    private Vector2 titleTextPosition;
    private String easyText;
    private Vector2 easyTextPosition;
    private String mediumText;
    private Vector2 mediumTextPosition;
    private String hardText;
    private Vector2 hardTextPosition;

    public ModeScreen(final Memory game) {

        this.game = game;
        // A press may drift up to 100 pixels each way from its start and still be reported to
        // tap().
        gestureDetector = new GestureDetector(100.0f,0,0,5.0f,this);

    }

    @Override
    public void render(float delta) {

        // clear the screen with the given RGB color (light blue)
        Gdx.gl.glClearColor(0.6f, 0.6f, 1f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Every field drawn below is set in show(), which must run before the first frame.
        game.spritebatch.begin();

        game.appBackgroundSprite.draw(game.spritebatch);

        game.Archive_Large_Red.draw(game.spritebatch, titleText, titleTextPosition.x, titleTextPosition.y);

        game.Archive.draw(game.spritebatch, easyText, easyTextPosition.x, easyTextPosition.y);
        game.Archive.draw(game.spritebatch, mediumText, mediumTextPosition.x, mediumTextPosition.y);
        game.Archive.draw(game.spritebatch, hardText, hardTextPosition.x, hardTextPosition.y);

        game.spritebatch.end();

    }

    /**
     * Positions stay as they are until the next show().
     */
    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {

        // Gesture detector first, so touches reach tap(); key presses fall through it to
        // keyDown().
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(gestureDetector);
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // BACK is caught so that keyDown() can send the player to the menu.
        Gdx.input.setCatchBackKey(true);

        //Get title text and position
        titleText = "Mode";
        // The height is divided as an int, so an 800-pixel window gives 800 / 20 = 40 and a title
        // top of 800 - 128 = 672; an 810-pixel one also gives 40.
        titleTextPosition = new Vector2(game.centerScreen.x - game.Archive_Large_Red.getBounds(titleText).width / 2,
                Gdx.graphics.getHeight() - (Gdx.graphics.getHeight() / 20) * 3.2f);

        // The three lines are stacked around the screen centre as on the high score screen.
        easyText = "Easy";
        // Each label is centred on x by half its width. Lines sit H / 20 apart and the whole stack
        // drops by H / 40, both divided as ints. With H 800, centre y 400 and a 30-pixel line,
        // Easy spans 465 to 435, Medium 395 to 365 and Hard 325 to 295, so Medium is centred 20
        // below the middle and each gap is 40.
        easyTextPosition = new Vector2(game.centerScreen.x - game.Archive.getBounds(easyText).width / 2,
                game.centerScreen.y + game.Archive.getBounds(easyText).height * 1.5f + (Gdx.graphics.getHeight()/20) - (Gdx.graphics.getHeight()/40));

        mediumText = "Medium";
        mediumTextPosition = new Vector2(game.centerScreen.x - game.Archive.getBounds(mediumText).width / 2,
                game.centerScreen.y + game.Archive.getBounds(mediumText).height * 0.5f - (Gdx.graphics.getHeight()/40));

        hardText = "Hard";
        hardTextPosition = new Vector2(game.centerScreen.x - game.Archive.getBounds(hardText).width / 2,
                game.centerScreen.y - game.Archive.getBounds(hardText).height * 0.5f - (Gdx.graphics.getHeight()/20) - (Gdx.graphics.getHeight()/40));

    }

    /**
     * Whether a touch at (x, y), counted from the top, falls on a text drawn at position.
     */
    private boolean TextTapped(BitmapFont font, String text, Vector2 position, float x, float y) {
        // The touch y is flipped to count from the bottom, then must fall strictly inside the box
        // from position.y down by the text height and across the text width; a touch exactly on an
        // edge misses.
        return x > position.x && x < position.x + font.getBounds(text).width &&
                Gdx.graphics.getHeight() - y < position.y && Gdx.graphics.getHeight() - y > position.y - font.getBounds(text).height;
    }

    /**
     * Game.setScreen calls the new screen's show() at once, so the difficulty is stored first,
     * where that screen can read it.
     */
    private void StartGame(int difficulty) {

        game.gameDifficulty = difficulty;
        game.setScreen(game.gameScreen);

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

    /**
     * Frees nothing; the batch, fonts and background are held by the shared game object.
     */
    @Override
    public void dispose() {
    }

    /*
    GESTURE DETECTOR METHODS
     */

    public boolean touchDown(float x, float y, int pointer, int button) {
        // Unused handlers return false so the multiplexer hands each event on.
        return false;
    }

    public boolean tap(float x, float y, int count, int button) {

        // The difficulty is the column count of the game and the key its best score is saved under.
        if(TextTapped(game.Archive, easyText, easyTextPosition, x, y)) {
            StartGame(1);
        }
        else if(TextTapped(game.Archive, mediumText, mediumTextPosition, x, y)) {
            StartGame(2);
        }
        else if(TextTapped(game.Archive, hardText, hardTextPosition, x, y)) {
            StartGame(3);
        }

        // Only the first matching label acts; a tap on none leaves this screen shown.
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
        // DEL, the Backspace key, lets a keyboard do what BACK does.
        if(keycode == Input.Keys.BACK || keycode == Input.Keys.DEL) {
            // Returns to the menu, where the same keys leave the application.
            game.setScreen(game.menuScreen);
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

        return false;
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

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
