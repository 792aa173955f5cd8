package state;

/**
 * Shared volume state of the two decks. startScale and endScale are the deck one and deck two
 * volume bars (0..100), pivotScale is the crossfader (0..200, centre 100). DiskView.updateVolumes
 * turns them into the player gains minScale (deck one) and baseScale (deck two), 0..1.
 */
public final class VolumeState {
    public static float pivotScale = 100.0F;
    public static float startScale = 100.0F;
    public static float endScale = 100.0F;
    public static float minScale = 1.0F;
    public static float baseScale = 1.0F;
}
