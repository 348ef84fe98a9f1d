/*
 * Enumerates the distribution types, each with a database id, which toString returns, plus an
 * optional message prefix and web-message type, either of which may be null. Static arrays group
 * the constants into fixed families.
 */
package de.talvano.common;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public enum DistributionType {

    /**
     * Arguments are dbId, intlPrefix and typeForWebmessages; KLAUS and KLOPS share the prefix "k",
     * and FRED and FRIDA share "f", but only the second of each pair has a web-message type.
     */
    KLAUS("klaus","k",null),
    KLOPS("klops","k","k"),
    UNIZENSUS ("unizensus",null,"uz"),
    QUESTOR_PRO("questorpro","qp","qp"),
    FRED("fred","f",null),
    FRIDA("frida","f","f");


    @NonNls
    @NotNull
    private final String dbId;

    @NonNls
    private final String intlPrefix;

    @NonNls
    private final String typeForWebmessages;

    public static final DistributionType[] QUESTOR_FAMILY = {QUESTOR_PRO};
    public static final DistributionType[] ZENSUS_FAMILY = {UNIZENSUS};
    public static final DistributionType[] ZENSUS_FAMILY_AND_QUESTOR_PRO = {UNIZENSUS,QUESTOR_PRO};
    public static final DistributionType[] ALL_WITH_ONLINE = {UNIZENSUS, QUESTOR_PRO, KLAUS, KLOPS};

    DistributionType(@NotNull @NonNls final String dbId, @NonNls final String intlPrefix, @NonNls final String typeForWebmessages) {
        this.dbId = dbId;

        this.intlPrefix = intlPrefix;
        this.typeForWebmessages = typeForWebmessages;
    }

    @Override
    public final String toString() {
        return dbId;
    }
}
