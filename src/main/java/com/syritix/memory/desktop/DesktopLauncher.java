package com.syritix.memory.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.syritix.memory.Memory;

/**
 * Starts the game in a 480x800 desktop window; closing the window ends the program.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = "Memory";
        config.width = 480;
        config.height = 800;
        new LwjglApplication(new Memory(), config);
    }
}
