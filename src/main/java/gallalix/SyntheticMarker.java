package gallalix;

/**
 * Empty type used only as an extra constructor parameter, for example in CircleParticle.
 */
public class SyntheticMarker {
}
