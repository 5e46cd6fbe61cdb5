package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the app's screens: holds the session count and the number of uses kept in "MyPrefs"
 */
public class SessionActivity extends Activity {
    protected int sessionNumber;
    protected int numberOfUses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 while "numberOfUses" has never been stored.
        numberOfUses = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("numberOfUses", 0);
    }
}
