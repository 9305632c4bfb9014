// Small working replacement for the tourguide library's Pointer: a dot TourGuide puts on the
// centre of its target. Written for this project from the app's calls; not the library's code.
package tourguide.tourguide;

import android.graphics.Color;

public class Pointer {

    int mColor = Color.WHITE;
}
