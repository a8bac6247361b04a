/*
 * Checks where the menu and mode screens lead: which screen each label or key opens and which
 * difficulty each mode sets.
 */
package com.syritix.memory;

import com.badlogic.gdx.Input;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class MemoryTest extends Player {

    @Test
    public void startsOnTheMenu() {
        // firstScreen was read once just after the application started, before any test moved
        // elsewhere.
        assertSame(game.menuScreen, firstScreen);
    }

    @Test
    public void playOpensTheModeScreen() throws Exception {
        tapText(game.Archive, "play");
        assertSame(game.modeScreen, screen());
    }

    @Test
    public void highScoresOpensTheHighScoreScreenAndBackReturns() throws Exception {
        tapText(game.Archive, "highScores");
        assertSame(game.highScoreScreen, screen());
        key(Input.Keys.BACK);
        assertSame(game.menuScreen, screen());
    }

    @Test
    public void eachModeStartsAGameOfItsDifficulty() throws Exception {
        String[] modes = {"easy", "medium", "hard"};
        tapText(game.Archive, "play");
        for (int difficulty = 1; difficulty <= 3; difficulty++) {
            tapText(game.Archive, modes[difficulty - 1]);
            assertSame(game.gameScreen, screen());
            assertEquals(difficulty, game.gameDifficulty);
            // Each difficulty step adds three tiles: 3, 6 and 9.
            assertEquals(difficulty * 3, ((List<?>) state("memoryButtonList")).size());
            // DEL returns to the mode screen, so the next pass can tap its label.
            key(Input.Keys.DEL);
        }
    }

    @Test
    public void backOnTheModeScreenReturnsToTheMenu() throws Exception {
        tapText(game.Archive, "play");
        key(Input.Keys.DEL);
        assertSame(game.menuScreen, screen());
    }

    @Test
    public void aTapBetweenTheLabelsChangesNothing() throws Exception {
        // The screen's centre lies in the gap between Play and High Scores.
        tap(game.centerScreen.x, game.centerScreen.y);
        assertSame(game.menuScreen, screen());
    }
}
