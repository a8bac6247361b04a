/*
 * Draws a title and two labels over the shared background, and turns a tap on a label into a
 * screen change on the shared Memory game. show() installs the input chain and works out every
 * text position from the window height and the game's centre point. render() draws at those
 * positions each frame, and tap() tests the same positions through TextTapped, so what is drawn
 * and what can be hit stay in step.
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
 * The first screen: Play leads to the mode choice, High Scores to the saved best scores, and BACK
 * leaves the game.
 */
public class MenuScreen implements Screen, GestureDetector.GestureListener, InputProcessor {

    /*
    Game variables
    */
    private Memory game;
    /**
     * Built once in the constructor and reused by every show(), so this screen stays its listener
     * across visits.
     */
    private InputProcessor gestureDetector;
    private String titleText;
    /**
     * The point a text is drawn down from, with y counted up from the bottom; each position is
     * recomputed on every show().
     */
    private Vector2 titleTextPosition;
    private String playText;
    private Vector2 playTextPosition;
    private String highScoresText;
    private Vector2 highScoresTextPosition;

    public MenuScreen(final Memory game) {

        this.game = game;
        // The first argument lets a press drift up to 100 pixels each way from where it began and
        // still be reported as a tap.
        gestureDetector = new GestureDetector(100.0f,0,0,5.0f,this);

    }

    @Override
    public void render(float delta) {

        // clear the screen with the given RGB color (light blue)
        Gdx.gl.glClearColor(0.6f, 0.6f, 1f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Every draw sits between begin() and end(); show() must run before the first frame, since
        // it sets each text and position used here.
        game.spritebatch.begin();

        // The background goes first so the texts are drawn over it.
        game.appBackgroundSprite.draw(game.spritebatch);

        game.Archive_Large_Red.draw(game.spritebatch, titleText, titleTextPosition.x, titleTextPosition.y);

        game.Archive.draw(game.spritebatch, playText, playTextPosition.x, playTextPosition.y);
        game.Archive.draw(game.spritebatch, highScoresText, highScoresTextPosition.x, highScoresTextPosition.y);

        game.spritebatch.end();

    }

    /**
     * Nothing is recomputed here; positions change only when show() runs again.
     */
    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {

        // The gesture detector comes first so touches reach tap(); key presses pass through it to
        // this screen's keyDown().
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(gestureDetector);
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Keeps the Android BACK key from its default action so that keyDown() receives it.
        Gdx.input.setCatchBackKey(true);

        //Get title text and position
        titleText = "Memory";
        // Centred on x by half the text width; the height is divided as an int, so with 800 pixels
        // the top is 800 - 40 * 3.2 = 672.
        titleTextPosition = new Vector2(game.centerScreen.x - game.Archive_Large_Red.getBounds(titleText).width / 2,
                Gdx.graphics.getHeight() - (Gdx.graphics.getHeight() / 20) * 3.2f);

        //Get play text and position, a line's height above the high scores text
        playText = "Play";
        // With a centre y of 400 and a 30-pixel line, Play spans 445 down to 415 and High Scores
        // 385 down to 355, leaving the centre in the empty band between them.
        playTextPosition = new Vector2(game.centerScreen.x - game.Archive.getBounds(playText).width / 2,
                game.centerScreen.y + game.Archive.getBounds(playText).height * 1.5f);

        //Get high scores text and position
        highScoresText = "High Scores";
        highScoresTextPosition = new Vector2(game.centerScreen.x - game.Archive.getBounds(highScoresText).width / 2,
                game.centerScreen.y - game.Archive.getBounds(highScoresText).height * 0.5f);

    }

    /**
     * Whether a touch at (x, y), counted from the top, falls on a text drawn at position.
     */
    private boolean TextTapped(BitmapFont font, String text, Vector2 position, float x, float y) {
        // The touch y is flipped to count from the bottom, then must fall strictly inside the box
        // from position.y down by the text height and across its width. With Play at x 200 to 280
        // and y 445 to 415 in an 800-pixel window, a touch at (240, 370) flips to 430 and hits.
        return x > position.x && x < position.x + font.getBounds(text).width &&
                Gdx.graphics.getHeight() - y < position.y && Gdx.graphics.getHeight() - y > position.y - font.getBounds(text).height;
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
     * Frees nothing; the batch, fonts and sprite drawn with are held by the shared game object.
     */
    @Override
    public void dispose() {
    }

    /*
    GESTURE DETECTOR METHODS
     */

    public boolean touchDown(float x, float y, int pointer, int button) {
        // This and the other unused handlers return false, leaving the event unhandled so the
        // multiplexer passes it on.
        return false;
    }

    public boolean tap(float x, float y, int count, int button) {

        // Play is tested first and the else-if stops after one match, so a tap changes the screen
        // at most once; the tap count is not read.
        if(TextTapped(game.Archive, playText, playTextPosition, x, y)) {
            game.setScreen(game.modeScreen);
        }
        else if(TextTapped(game.Archive, highScoresText, highScoresTextPosition, x, y)) {
            game.setScreen(game.highScoreScreen);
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
        // DEL is the Backspace key, so a keyboard can do what BACK does on a phone.
        if(keycode == Input.Keys.BACK || keycode == Input.Keys.DEL) {
            Gdx.app.exit();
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
