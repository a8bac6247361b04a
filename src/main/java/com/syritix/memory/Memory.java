/*
 * Sets up a libGDX game: create() builds the shared sprite batch, screen center, score
 * preferences, four sized and tinted fonts and a full-screen background sprite. It then builds the
 * four screens, passing this instance so they can read those public fields, and shows the menu
 * screen first. All shared resources are assigned before any screen is constructed.
 */
package com.syritix.memory;

import Views.GameScreen;
import Views.HighScoreScreen;
import Views.MenuScreen;
import Views.ModeScreen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector3;

import java.util.List;

/**
 * Main Class for the application
 */
public class Memory extends Game {
    public SpriteBatch spritebatch;

    //MENU CONSTANTS
    public Vector3 centerScreen;
    public BitmapFont Archive, Archive_Small, Archive_Large_Red, Archive_Small_Red;
    public List<Integer> scoreList;
    public Preferences scorePrefs;
    public Sprite appBackgroundSprite;

    //SCREENS
    public MenuScreen menuScreen;
    public ModeScreen modeScreen;
    public GameScreen gameScreen;
    public HighScoreScreen highScoreScreen;

    //GAME CONTENT
    public int gameDifficulty;

    @Override
    public void create() {
        spritebatch = new SpriteBatch();
        // Integer division truncates, so a 1080x1920 display gives a center of (540, 960, 0).
        centerScreen = new Vector3(Gdx.graphics.getWidth()/2,Gdx.graphics.getHeight()/2,0);

        //Saved Scores
        scorePrefs = Gdx.app.getPreferences("ScorePreferences");

        //Fonts
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("Fonts/Archive.otf"));
        // Font sizes scale with screen width; a 1080-pixel-wide display gives 108, 72, 135 and 72
        // pixels for the four fonts.
        Archive = generator.generateFont(Gdx.graphics.getWidth()/10);
        Archive.setColor(0.7f,0.7f,0.7f,0.8f);

        Archive_Small = generator.generateFont(Gdx.graphics.getWidth()/15);
        Archive_Small.setColor(0.7f,0.7f,0.7f,0.8f);

        Archive_Large_Red = generator.generateFont(Gdx.graphics.getWidth()/8);
        Archive_Large_Red.setColor(0.9f,0.4f,0.4f,0.9f);

        Archive_Small_Red = generator.generateFont(Gdx.graphics.getWidth()/15);
        Archive_Small_Red.setColor(0.9f,0.4f,0.4f,0.9f);
        // Runs only after all four fonts are generated, since the generator can't produce fonts
        // once disposed.
        generator.dispose();

        // App Background Texture
        Texture appBackgroundTexture = new Texture(Gdx.files.internal("Textures/App Background.png"));
        appBackgroundSprite = new Sprite(appBackgroundTexture);
        // Stretches the texture to the full screen without keeping its aspect ratio.
        appBackgroundSprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        //Screens
        menuScreen = new MenuScreen(this);
        modeScreen = new ModeScreen(this);
        gameScreen = new GameScreen(this);
        highScoreScreen = new HighScoreScreen(this);

        // setScreen calls show() on the menu screen, making it the first screen rendered.
        setScreen(menuScreen);


    }
}
