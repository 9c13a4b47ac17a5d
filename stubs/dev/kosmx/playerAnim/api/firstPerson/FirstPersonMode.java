package dev.kosmx.playerAnim.api.firstPerson;

/** Stand-in for playerAnimator's FirstPersonMode. */
public enum FirstPersonMode {
    VANILLA, THIRD_PERSON_MODEL
}
