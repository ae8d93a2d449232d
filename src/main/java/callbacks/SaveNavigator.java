package callbacks;

/**
 * Opens the save and share screen once a photo is written. The ad manager calls it after its save
 * ad, so the screen that saved decides what the next screen gets.
 */
public interface SaveNavigator {
    void openSaveShare();
}
