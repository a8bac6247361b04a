/*
 * Shows the stored best score for difficulty keys 1, 2 and 3 in scorePrefs, with a Clear label
 * below them. show() installs input and lays out the title, the three score lines and the Clear
 * label. The label is placed from the Hard line's position, so RefreshScoreText must run before
 * it. Tapping inside the label's box zeroes all three keys and rebuilds the score text, and back
 * or delete returns to the menu screen.
 */
package Views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.syritix.memory.Memory;

public class HighScoreScreen implements Screen, GestureDetector.GestureListener, InputProcessor {

    /*
    Game variables
    */
    private Memory game;
    private InputProcessor gestureDetector;
    private String titleText;
    private Vector2 titleTextPosition;
    private String easyText;
    private Vector2 easyTextPosition;
    private String mediumText;
    private Vector2 mediumTextPosition;
    private String hardText;
    private Vector2 hardTextPosition;
    private String clearScoreText;
    private Vector2 clearScoreTextPosition;

    public HighScoreScreen(final Memory game) {

        this.game = game;
        // Gesture callbacks come back to this object, where only tap acts.
        gestureDetector = new GestureDetector(100.0f,0,0,5.0f,this);

    }

    @Override
    public void render(float delta) {

        // clear the screen with the given RGB color (light blue)
        Gdx.gl.glClearColor(0.6f, 0.6f, 1f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.spritebatch.begin();

        game.appBackgroundSprite.draw(game.spritebatch);

        game.Archive_Large_Red.draw(game.spritebatch, titleText, titleTextPosition.x, titleTextPosition.y);

        game.Archive.draw(game.spritebatch, easyText, easyTextPosition.x, easyTextPosition.y);
        game.Archive.draw(game.spritebatch, mediumText, mediumTextPosition.x, mediumTextPosition.y);
        game.Archive.draw(game.spritebatch, hardText, hardTextPosition.x, hardTextPosition.y);

        game.Archive_Small_Red.draw(game.spritebatch, clearScoreText, clearScoreTextPosition.x, clearScoreTextPosition.y);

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
        // Keeps the back key inside the app so keyDown can return to the menu.
        Gdx.input.setCatchBackKey(true);

        //Get title text and position
        titleText = "High Scores";
        // Centred horizontally, with its y at 3.2 twentieths of the height below the top of the
        // screen.
        titleTextPosition = new Vector2(game.centerScreen.x - game.Archive_Large_Red.getBounds(titleText).width / 2,
                Gdx.graphics.getHeight() - (Gdx.graphics.getHeight() / 20) * 3.2f);

        // Must run before the Clear layout below, which reads hardTextPosition and hardText.
        RefreshScoreText();

        //Get clear score text and position
        clearScoreText = "Clear";
        // Half the distance from the screen bottom to the Hard line's lower edge, raised by half
        // the label's own height.
        clearScoreTextPosition = new Vector2(game.centerScreen.x - game.Archive_Small_Red.getBounds(clearScoreText).width / 2,
                ((hardTextPosition.y - game.Archive.getBounds(hardText).height) / 2) + game.Archive_Small_Red.getBounds(clearScoreText).height/2.0f );

    }

    private void ClearScores() {

        // These keys are the difficulty numbers GameScreen uses when it saves a best score.
        game.scorePrefs.putInteger("1",0);
        game.scorePrefs.putInteger("2",0);
        game.scorePrefs.putInteger("3",0);
        game.scorePrefs.flush();

    }

    private void RefreshScoreText() {

        //Get easy score text and position
        easyText = "Easy: " + game.scorePrefs.getInteger("1",0);
        // The three lines stack around the screen centre, each separated by its text height plus
        // one twentieth of the screen height, and all shifted down by one fortieth.
        easyTextPosition = new Vector2(game.centerScreen.x - game.Archive.getBounds(easyText).width / 2,
                game.centerScreen.y + game.Archive.getBounds(easyText).height * 1.5f + (Gdx.graphics.getHeight()/20) - (Gdx.graphics.getHeight()/40));

        //Get medium score text and position
        mediumText = "Medium: " + game.scorePrefs.getInteger("2",0);
        mediumTextPosition = new Vector2(game.centerScreen.x - game.Archive.getBounds(mediumText).width / 2,
                game.centerScreen.y + game.Archive.getBounds(mediumText).height * 0.5f - (Gdx.graphics.getHeight()/40));

        //Get hard score text and position
        hardText = "Hard: " + game.scorePrefs.getInteger("3",0);
        hardTextPosition = new Vector2(game.centerScreen.x - game.Archive.getBounds(hardText).width / 2,
                game.centerScreen.y - game.Archive.getBounds(hardText).height * 0.5f - (Gdx.graphics.getHeight()/20) - (Gdx.graphics.getHeight()/40));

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

        // Touch y is flipped to bottom-up. The label's y is taken as its top edge, so the box
        // extends one text height down from it.
        if(x > clearScoreTextPosition.x && x < (clearScoreTextPosition.x+ game.Archive_Small_Red.getBounds(clearScoreText).width) &&
                Gdx.graphics.getHeight() - y < clearScoreTextPosition.y && Gdx.graphics.getHeight() - y > (clearScoreTextPosition.y - game.Archive_Small_Red.getBounds(clearScoreText).height)) {

            ClearScores();
            // Rebuilds the score strings so they now read 0. Positions are recentred for the new
            // widths.
            RefreshScoreText();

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
            // Only switches screens; nothing is saved here.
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
