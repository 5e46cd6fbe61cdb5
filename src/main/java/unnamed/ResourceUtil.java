package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceUtil {
    public static Drawable getDrawable(Context context, int id) {
        return context.getResources().getDrawable(id, context.getTheme());
    }
}
