package fr.torrovia.process;

/**
 * Stops a processing chain
 */
public class ProcessException extends Exception {

}
