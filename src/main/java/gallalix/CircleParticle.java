/*
 * Mutable per-particle state (alpha, colour index, position, radius) tied to the
 * TrashGreatCircleView that owns it; the public constructor ignores its marker argument.
 */
package gallalix;

import com.duapps.cleanmaster.view.circle.TrashGreatCircleView;

public class CircleParticle {
    public int alpha;
    public int colorIndex;
    public float positionX;
    public float positionY;
    public float radius;
    final TrashGreatCircleView owner;

    public CircleParticle(TrashGreatCircleView trashGreatCircleView, SyntheticMarker marker) {
        this(trashGreatCircleView);
    }
    private CircleParticle(TrashGreatCircleView owner){
    	this.owner = owner;
    }
}
