package garnotix.magazinecover.photomaker.magazinemaker.Splash.Tokandata;

import android.graphics.Bitmap;

/**
 * State handed from screen to screen: the chosen frame and photo, the finished covers and the
 * paths they were saved to.
 */
public class Glob {
    public static Bitmap gallery_img;
    public static int img;
    public static Bitmap finalBitmap;
    public static Bitmap bmpFinalSave1;
    public static Bitmap bmpFinalSave2;

    public static String shareuri;
    public static String shareuri1;

    public static String app_name = "Magazine Cover Maker";
    public static String app_link = "https://play.google.com/store/apps/details?id=garnotix.magazinecover.photomaker.magazinemaker";
    public static String Edit_Folder_name = "Magazine Cover Maker";
    public static String Sec_Edit_Folder_name = "Special Magazine Cover";
}
