package recharge.duniya.services;

/**
 * Element type of PojoBankListSpinner.BANKLIST. No code reads a member of it, so it holds none;
 * Gson skips the keys of each entry.
 */
public class BANKLIST {
}
