/*
 * Holds three German wordings for each gender form and picks one of them to fit a
 * DistributionType.
 */
package de.talvano.common;

/**
 * German denotations of users, chosen by the distribution type.
 */
enum UserDenotation {
    FEMALE_AND_MALE("Benutzerinnen und Benutzer", "Anwenderinnen und Anwender", "Betreuerinnen und Betreuer"),
    FEMALE("Benutzerin", "Anwenderin", "Betreuerin"),
    MALE("Benutzer", "Anwender", "Betreuer");

    private final String defaultName;
    private final String questorName;
    private final String zensusName;

    UserDenotation(String defaultName, String questorName, String zensusName) {
        this.defaultName = defaultName;
        this.questorName = questorName;
        this.zensusName = zensusName;
    }

    public final String getDisplayName(DistributionType dt) {
        // The questor family is checked first, so a type listed in both families gets questorName;
        // a type in neither family gets defaultName.
        for (DistributionType d : DistributionType.QUESTOR_FAMILY)
            if (d.equals(dt))
                return questorName;
        for (DistributionType d : DistributionType.ZENSUS_FAMILY)
            if (d.equals(dt))
                return zensusName;
        return defaultName;
    }
}
