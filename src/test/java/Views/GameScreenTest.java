/*
 * Plays real rounds through the menu, the mode screen and the game screen, reading the game
 * screen's private fields by reflection on the render thread. startGame reaches a game and waits
 * until the sequence has been shown. enterSequence then replays memoryList by tapping the tile at
 * each expected index, and wrongTile picks a neighbouring tile to force a loss. Player clears the
 * scores and shows the menu before each test.
 */
package Views;

import Objects.MemoryButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.syritix.memory.Player;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class GameScreenTest extends Player {

    /**
     * The mode is the field prefix of a label on the mode screen, such as "easy" for easyText.
     */
    private static void startGame(String mode) throws Exception {
        tapText(game.Archive, "play");
        tapText(game.Archive, mode);
        waitForSequence();
    }

    private static void waitForSequence() throws Exception {
        // Polls showColours until the game screen stops showing the sequence, failing after
        // Player's timeout.
        waitFor(() -> !(Boolean) field("showColours"));
    }

    private static int size(String list) throws Exception {
        return ((List<?>) state(list)).size();
    }

    @SuppressWarnings("unchecked")
    private static int expectedTile() throws Exception {
        // Reads memoryList and hitNumber in one render-thread call, so both come from the same
        // frame.
        return onRender(() -> ((List<Integer>) field("memoryList")).get((Integer) field("hitNumber")));
    }

    private static int wrongTile() throws Exception {
        // A game has difficulty * 3 tiles, so the next index, wrapping to 0, is always another
        // tile; in hard, with 9 tiles, an expected 8 gives 0.
        return (expectedTile() + 1) % (game.gameDifficulty * 3);
    }

    @SuppressWarnings("unchecked")
    private static void tapTile(int index) throws Exception {
        Sprite tile = ((List<MemoryButton>) state("memoryButtonList")).get(index).background;
        // The sprite's y counts up from the bottom while a touch counts down from the top: a tile
        // at y 100 and 80 high in an 800-pixel window is tapped at 800 - 100 - 40 = 660.
        tap(tile.getX() + tile.getWidth() / 2, Gdx.graphics.getHeight() - tile.getY() - tile.getHeight() / 2);
    }

    private static void enterSequence() throws Exception {
        // The length is read once before the loop, so the entry added after the last right tap is
        // not entered.
        for (int i = size("memoryList"); i > 0; i--)
            tapTile(expectedTile());
    }

    /** Wins one round, then releases a tile other than the expected one. */
    private static void loseAfterOneRound(String mode) throws Exception {
        startGame(mode);
        enterSequence();
        waitForSequence();
        tapTile(wrongTile());
    }

    @Test
    public void eachRightRoundAddsAnEntryAndAPoint() throws Exception {
        startGame("hard");
        enterSequence();
        assertEquals(2, size("memoryList"));
        assertEquals("Current Score: 1", state("currentScoreText"));
        assertTrue((Boolean) state("showColours"));
        // While the sequence plays, a press on its first tile is ignored.
        tapTile(expectedTile());
        // hitNumber still at 0 shows the press was not counted.
        assertEquals(0, state("hitNumber"));
        waitForSequence();
        enterSequence();
        assertEquals(3, size("memoryList"));
        assertEquals("Current Score: 2", state("currentScoreText"));
    }

    @Test
    public void aWrongTileEndsTheGameAndSavesABetterScore() throws Exception {
        loseAfterOneRound("easy");
        assertTrue((Boolean) state("gameOver"));
        // The best is saved with the difficulty as its key, "1" for easy.
        assertEquals(1, game.scorePrefs.getInteger("1", 0));
        // Tapping the game-over text starts a new game, whose high score text shows the saved
        // best.
        tapText(game.Archive_Small, "gameOver2");
        assertEquals("High Score: 1", state("highScoreText"));
        // A game that ends lower keeps the best.
        waitForSequence();
        tapTile(wrongTile());
        assertEquals(1, game.scorePrefs.getInteger("1", 0));
    }

    @Test
    public void aTapOnTheGameOverTextStartsAgain() throws Exception {
        loseAfterOneRound("medium");
        tap(10, 10); // beside the text
        assertTrue((Boolean) state("gameOver"));
        // The first tile's texture is kept so its handle can be checked after the restart.
        Texture lastGameTiles = ((MemoryButton) ((List<?>) state("memoryButtonList")).get(0)).background.getTexture();
        tapText(game.Archive_Small, "gameOver2");
        assertFalse((Boolean) state("gameOver"));
        assertEquals("the last game's atlas is released", 0, lastGameTiles.getTextureObjectHandle());
        assertEquals(1, size("memoryList"));
        assertEquals("Current Score: 0", state("currentScoreText"));
    }

    @Test
    public void backSavesABetterScoreAndShowsTheModeScreen() throws Exception {
        startGame("medium");
        enterSequence();
        // DEL leaves the game and saves the score reached so far under "2" for medium.
        key(Input.Keys.DEL);
        assertSame(game.modeScreen, screen());
        assertEquals(1, game.scorePrefs.getInteger("2", 0));
        // Choosing medium again starts a fresh sequence of one entry.
        tapText(game.Archive, "medium");
        assertEquals(1, size("memoryList"));
        assertEquals("High Score: 1", state("highScoreText"));
    }
}
