package com.telvirix.wallpaper.bridgedulalwallpaper;

import android.widget.Button;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here: launches mcdonald as the launcher does, lets
 * its work finish and prints what its screen shows. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() {
        mcdonald screen = Host.launch();
        String[] names = screen.getResources().getStringArray(R.array.ishrat);
        Gallery gallery = screen.findViewById(R.id.devajyoti);
        System.out.println("Gallery: " + gallery.getCount() + " wallpapers: " + String.join(", ", names));
        System.out.println("Selected: " + names[gallery.getSelectedItemPosition()]);
        int preview = Host.pixel(screen.findViewById(R.id.kamalnayan));
        boolean selected = preview == Host.wallpaper(screen, gallery.getSelectedItemPosition());
        System.out.println("Preview: colour #" + Integer.toHexString(preview) + (selected ? ", the selected wallpaper" : ""));
        for (int id : new int[] {R.id.khan, R.id.barrie, R.id.demux}) {
            System.out.println("Button: " + ((Button) screen.findViewById(id)).getText());
        }
    }
}
