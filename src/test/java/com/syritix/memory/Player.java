package com.syritix.memory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;

import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Plays the real game in the one window that LWJGL allows a JVM: touches and keys go to the
 * current input processor on the render thread, and each test starts on the menu with no scores.
 */
public abstract class Player {

    protected static final Memory game = new Memory();
    protected static Screen firstScreen;

    @BeforeClass
    public static void startGame() throws Exception {
        if (firstScreen != null)
            return;
        LwjglApplicationConfiguration.disableAudio = true;
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = 480;
        config.height = 800;
        // Otherwise the backend ends the JVM when the application stops.
        config.forceExit = false;
        new LwjglApplication(game, config);
        firstScreen = onRender(game::getScreen);
    }

    @Before
    public void startOnMenu() throws Exception {
        onRender(() -> {
            game.scorePrefs.clear();
            game.scorePrefs.flush();
            game.setScreen(game.menuScreen);
            return null;
        });
    }

    protected static <T> T onRender(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(30, TimeUnit.SECONDS);
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!onRender(condition)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    protected static Screen screen() throws Exception {
        return onRender(game::getScreen);
    }

    /** A private field of the screen shown now, read on the render thread. */
    protected static Object field(String name) throws Exception {
        Field field = game.getScreen().getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(game.getScreen());
    }

    protected static Object state(String name) throws Exception {
        return onRender(() -> field(name));
    }

    /** Presses and releases at (x, y), counted from the top left as a touch is. */
    protected static void tap(float x, float y) throws Exception {
        onRender(() -> {
            Gdx.input.getInputProcessor().touchDown((int) x, (int) y, 0, Input.Buttons.LEFT);
            return Gdx.input.getInputProcessor().touchUp((int) x, (int) y, 0, Input.Buttons.LEFT);
        });
    }

    /** Taps the middle of the text that the screen draws from its fields nameText and nameTextPosition. */
    protected static void tapText(BitmapFont font, String name) throws Exception {
        String text = (String) state(name + "Text");
        Vector2 position = (Vector2) state(name + "TextPosition");
        // A text is drawn down from its y, and a touch's y counts from the top.
        Vector2 middle = onRender(() -> new Vector2(position.x + font.getBounds(text).width / 2,
                Gdx.graphics.getHeight() - position.y + font.getBounds(text).height / 2));
        tap(middle.x, middle.y);
    }

    protected static void key(int keycode) throws Exception {
        onRender(() -> {
            Gdx.input.getInputProcessor().keyDown(keycode);
            return Gdx.input.getInputProcessor().keyUp(keycode);
        });
    }
}
