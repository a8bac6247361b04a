/*
 * Animates one tile of the memory grid. Each render call advances two alpha fades by frame time,
 * then draws the background, the coloured centre and the grey hit overlay in that order. Setting
 * showColour runs one flash of the centre: fade up, hold, fade down, then set fadeComplete.
 * Setting showHit with hitPressed fades the overlay in, and clearing hitPressed fades it out until
 * showHit clears itself. The owning screen sets and resets these public flags between frames.
 */
package Objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MemoryButton {

    /**
     * Alpha per second, so a full centre fade from 0 to 1 takes about a third of a second.
     */
    private static final double FADE_COLOUR_AMOUNT = 3.0;
    /**
     * Milliseconds the centre holds full opacity before it starts fading down.
     */
    private static final double FADE_COLOUR_DELAY = 250.0;
    /**
     * Alpha per second for the overlay, so a press fades in within about a tenth of a second.
     */
    private static final double FADE_HIT_AMOUNT = 10.0;

    /*
    Gameplay variables
    */
    public Sprite background;
    private Sprite centre;
    private Sprite hit;

    public int colour;
    public boolean showColour;
    private float colourAlpha;
    private boolean fadeUp;
    public boolean fadeComplete;
    public boolean hitPressed;
    private float hitAlpha;
    public boolean showHit;
    public int pointer;
    private long fadeCompleteTime;


    public MemoryButton(Sprite background, Sprite centre, Sprite hit, int colour) {

        this.background = background;
        this.centre = centre;
        this.hit = hit;
        this.colour = colour;

        this.showColour = false;
        this.colourAlpha = 0.0f;
        this.fadeUp = true;
        this.fadeComplete = false;

        this.hitPressed = false;
        this.hitAlpha = 0.0f;
        this.showHit = false;

        this.pointer = -1;

        this.fadeCompleteTime = 0;

        this.centre.setAlpha(this.colourAlpha);
        this.hit.setAlpha(this.hitAlpha);

    }

    public void render(SpriteBatch spritebatch) {

        //Update Alpha values
        centre.setAlpha(colourAlpha);
        // The sprite gets last frame's alpha before the update, so each change shows on the
        // following draw.
        if(showColour) {
            if(fadeUp) {
                colourAlpha += FADE_COLOUR_AMOUNT * Gdx.graphics.getDeltaTime();
                if(colourAlpha >= 1.0f) {
                    colourAlpha = 1.0f;
                    fadeUp = false;
                    // Stamped so that the fade-down branch waits FADE_COLOUR_DELAY from this
                    // moment.
                    fadeCompleteTime = System.currentTimeMillis();
                }
            }
            else if(!fadeUp && System.currentTimeMillis() - fadeCompleteTime >= FADE_COLOUR_DELAY) {
                colourAlpha -= FADE_COLOUR_AMOUNT * Gdx.graphics.getDeltaTime();
                if(colourAlpha <= 0.0f) {
                    colourAlpha = 0.0f;
                    fadeUp = true;
                    // showColour is still true with fadeUp reset, so the screen must clear
                    // showColour before the next render or another flash begins.
                    fadeComplete = true;
                }
            }
        }
        hit.setAlpha(hitAlpha);
        if(showHit) {
            if(hitPressed) {
                hitAlpha += FADE_HIT_AMOUNT * Gdx.graphics.getDeltaTime();
                if(hitAlpha >= 1.0f) {
                    hitAlpha = 1.0f;
                }
            }
            else {
                hitAlpha -= FADE_HIT_AMOUNT * Gdx.graphics.getDeltaTime();
                if(hitAlpha <= 0.0f) {
                    hitAlpha = 0.0f;
                    showHit = false;
                }
            }
        }

        background.draw(spritebatch);
        centre.draw(spritebatch);
        hit.draw(spritebatch);

    }

}
