package goblinbob.mobends.standard;

/** Stand-in for Mo' Bends' attack action types. */
public enum AttackActionType {
    SWORD, TOOL, FISTS
}
