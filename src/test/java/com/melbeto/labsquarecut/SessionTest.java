/*
 * Checks that each start of the activity raises the sessionNumber preference in MyPrefs by one,
 * except when it already holds 888 or 999, which stay unchanged across a restart.
 */
package com.melbeto.labsquarecut;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;

public class SessionTest extends PhotoTestCase {
    @Test
    public void eachStartCountsASessionBut888And999Stay() {
        open();
        SharedPreferences preferences = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        assertEquals(1, preferences.getInt("sessionNumber", 0));
        // Stopping and starting replays onStart on the same activity without recreating it.
        controller.stop().start();
        assertEquals(2, preferences.getInt("sessionNumber", 0));
        for (int kept : new int[]{888, 999}) {
            preferences.edit().putInt("sessionNumber", kept).commit();
            controller.stop().start();
            assertEquals(kept, preferences.getInt("sessionNumber", 0));
        }
    }
}
