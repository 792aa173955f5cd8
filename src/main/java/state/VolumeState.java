package state;

/**
 * Shared volume state of the two decks. volumeOne and volumeTwo are the deck one and deck two
 * volume bars (0..100), crossfader is the crossfader's position (0..200, centre 100).
 * DiskView.updateVolumes turns them into the player gains gainOne (deck one) and gainTwo (deck
 * two), 0..1.
 */
public final class VolumeState {
    public static float crossfader = 100.0F;
    public static float volumeOne = 100.0F;
    public static float volumeTwo = 100.0F;
    public static float gainOne = 1.0F;
    public static float gainTwo = 1.0F;
}
