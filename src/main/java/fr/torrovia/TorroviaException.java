package fr.torrovia;

/**
 * Checked exception whose text is read through what().
 */
public class TorroviaException extends Throwable {
    public String message;

    public TorroviaException(String message) {
        this.message = message;
    }

    public String what() {
        return message;
    }
}
