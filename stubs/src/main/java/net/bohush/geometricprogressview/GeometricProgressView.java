// Stand-in for net.bohush.geometricprogressview.GeometricProgressView (not served by any registry
// here; checked: 404 on Maven Central); only the members this app calls. An indeterminate progress
// indicator usable in layouts: the platform's spinning one instead of the library's animated
// geometric figure.
package net.bohush.geometricprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class GeometricProgressView extends ProgressBar {
    public GeometricProgressView(Context context) {
        this(context, null);
    }

    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
