/*
 * Checks that the high score screen shows the best stored under each of the keys "1" to "3", and
 * that its clear label sets all three to zero.
 */
package Views;

import com.syritix.memory.Player;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HighScoreScreenTest extends Player {

    @Test
    public void showsEachBestAndClearSetsThemToZero() throws Exception {
        game.scorePrefs.putInteger("1", 4);
        game.scorePrefs.putInteger("2", 5);
        game.scorePrefs.putInteger("3", 6);
        // Flushed so the stored values are in place before the screen is opened.
        game.scorePrefs.flush();
        tapText(game.Archive, "highScores");
        assertEquals("Easy: 4", state("easyText"));
        assertEquals("Medium: 5", state("mediumText"));
        assertEquals("Hard: 6", state("hardText"));
        tapText(game.Archive_Small_Red, "clearScore");
        // A default of -1 shows the key now holds 0 rather than being gone.
        assertEquals(0, game.scorePrefs.getInteger("2", -1));
        assertEquals("Easy: 0", state("easyText"));
        assertEquals("Medium: 0", state("mediumText"));
        assertEquals("Hard: 0", state("hardText"));
    }
}
