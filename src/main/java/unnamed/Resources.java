/*
 * Loads the game images once, as named resources under "/", into public fields that other classes
 * draw from. A file that fails to load leaves its field null instead of stopping the constructor.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Resources {
    private String basePath;
    public final int textMargin;
    public final Image lifeIcon;
    public final Image hudStrip;
    public Image runFrame1, runFrame2, runFrame3,runFrame4, runFrame5, runFrame6;
    public Image background ;
    public Image helmet;
    public Image ball;
    public Image animal;
    public Image backdrop;
    public Image clouds;
    public Image tileMap;
    public Image bat;
    public Image outImage;
    public Image helloImage; 
    public Image umpire;
    public Image helmetIcon;

    public Resources(int width, int height) {
        System.out.println("inside resourses");
        int maxDim = Math.max(width, height);
        this.basePath = "/";
        this.textMargin = 8;
        this.lifeIcon = this.loadImage("life_icon.png");
        this.hudStrip = this.loadImage("hud_strip.png");
        this.background = this.loadImage("BG.png");
        this.helmet = this.loadImage("helmet.png");
        this.ball = this.loadImage("ball.png");

        this.animal = this.loadImage("animal.png");
        
        // The six run frames are kept as separate images rather than one strip.
        this.runFrame1 = this.loadImage("run1.png");
        this.runFrame2 = this.loadImage("run2.png");
        this.runFrame3 = this.loadImage("run3.png");
        this.runFrame4 = this.loadImage("run4.png");
        this.runFrame5 = this.loadImage("run5.png");
        this.runFrame6 = this.loadImage("run6.png");
        this.umpire  = this.loadImage("umpire.png");
        this.helmetIcon  = this.loadImage("helmet.png");
       this.outImage = this.loadImage("out.png");        
       this.helloImage = this.loadImage("hello.png");
        // backdrop reads the same file as background, and helmetIcon the same file as helmet.
        this.backdrop =this.loadImage("BG.png");
        this.bat = this.loadImage("bat.png");

        this.clouds = this.loadImage("clouds.png");
        this.tileMap = this.loadImage("tile-map.png");
    }

    /**
     * Joins basePath and the name, so "ball.png" becomes "/ball.png". A missing or unreadable file
     * raises IOException and yields null, while other exceptions propagate to the constructor.
     */
    private Image loadImage(String name) {
        try {
            System.out.println(name);
            return Image.createImage(this.basePath + name);
        } catch (IOException e) {
            return null;
        }
    }
}
