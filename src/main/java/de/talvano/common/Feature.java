/*
 * Defines the software's optional features: each constant bundles a display label, a short key, a
 * numeric id, a changeable flag, a help-text function and two sets of distribution types (offered
 * for, always on for). Every constant reaches the eight-argument constructor, either directly or
 * through the shorter overloads. That constructor builds a numbered label from the nested Group's
 * position and prefix and copies both type lists into EnumSets. Help texts are functions of a
 * DistributionType, so role words come from UserDenotation for that type, and they are only
 * evaluated when the function is applied. Reordering the Group constants renumbers every label.
 */
package de.talvano.common;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

/**
 * Optionale Leistungsmerkmale der Software.
 */
public enum Feature {

		/**
		 * Eight-argument form, so the full constructor receives changeable true and the lambda as
		 * help text. The label becomes "01 Online-Erhebung: Tombola" because NORMAL has ordinal 0
		 * and no prefix. The lambda inserts UserDenotation.FEMALE_AND_MALE's display name for
		 * whatever DistributionType it is applied to, so one entry yields different role wording
		 * per distribution.
		 */
		TOMBOLA(Group.NORMAL,
					"Online-Erhebung: Tombola",
					"tombola", 108, true,
					t -> "Rücklauf erhöhen mit einer Tombola: "
							 + "Teilnehmende können nach der Abgabe einer Online-Bewertung ihre E-Mail-Adresse (oder ein anderes Identifikationsmerkmal) hinterlassen.\n"
							 + UserDenotation.FEMALE_AND_MALE.getDisplayName(t) 
							 + " können mit  der Sicht \"Tombola\" Preise vergeben, indem das System aus den abgegebenen Merkmalen eins auswählt.\nMehr Informationen erhalten Sie im Leitfaden \"Tombola\". ",List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * The short key ("zensurModul") and the constant name differ completely, so neither can be
		 * derived from the other; any lookup must use the exact key string stored here.
		 */
		EDIT_COMMENTS(Group.NORMAL,
		"Auswertung: Freitextantworten bereinigen",
		"zensurModul", 117, true,
          t -> "Freitextantworten bearbeiten, bevor sie verteilt oder veröffentlicht werden.\n"
                        + "Dieses Feature ist etwa dann hilfreich, wenn Sie Lehrpersonen vor Beleidigungen schützen möchten. Denn "
                        + UserDenotation.FEMALE_AND_MALE.getDisplayName(t) 
                        + " können dann in der Perspektive \"Bewertungen\" in der Sicht \"Kommentare\" alle Antworten auf Freitextfragen einzeln aufrufen, ändern und löschen.\n"
                        + "Mehr Informationen erhalten Sie im Leitfaden \"Freitextkommentare bereinigen\".", List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * Offered only for ZENSUS_FAMILY with an empty always-on list, so its alwaysOnFor EnumSet
		 * ends up empty rather than null.
		 */
		VERLOSUNG(Group.NORMAL,
		"Online-Erhebung: Verlosung",
"verlosungsSystem", 124, true,
		t -> "Rücklauf erhöhen mit einer Verlosung: es werden automatisch Preise verlost, wenn jemand eine Online-Bewertung abgibt.\n"
						  +  UserDenotation.FEMALE_AND_MALE.getDisplayName(t) 
				         + " legen in der Sicht \"Verlosung\" Preise und Gewinnwahrscheinlichkeit für eine bestimmte Evaluation fest.\n"
							+ "Mehr Informationen erhalten Sie im Leitfaden \"Verlosung\".", List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * Id 125 directly follows the previous entry's 124, but ids are not contiguous over the
		 * enum: LSF further down has 171 and is declared after an entry with 212. Neither ordinal
		 * nor position predicts an id.
		 */
		GENERIC_QUESTIONNAIRES(Group.NORMAL,
		"Papier-Erhebung: Generische Fragebögen",
		"genericQuestionnaires", 125, true,
		t -> "Hiermit lässt sich Papier sparen, indem gedruckte Papierfragebögen für beliebige Veranstaltungen genutzt werden können, auch über längere Zeit hinweg.\n"
				+ "Bei dieser Form von Fragebögen handelt es sich um Papierfragebögen, die keiner Veranstaltung zugeordnet sind. "
				+ "Wenn Sie dieses Feature aktivieren, können " 
				+ UserDenotation.FEMALE_AND_MALE.getDisplayName(t) + " (und auch die Koordination) in der Sicht \"Generische Bögen\" einen Fragebogen erzeugen, der nicht zu einer bestimmten Veranstaltung gehört.\n"
				+ "Mehr Informationen dazu finden Sie im Leitfaden \"Generische Fragebögen für mehrere Veranstaltungen und Evaluationen\".", List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * The lambda body runs on each apply call, not during enum initialization, so this long
		 * concatenation is rebuilt every time the help text is requested.
		 */
		PARALLELE_VERANSTALTUNGEN(Group.NORMAL,
		"Stammdaten: Lehrendenwahlfrage und wiederholende Lehrendenblöcke",
		"paralleleVeranstaltungen", 127, true,
		t -> "Wenn eine Veranstaltung mehrere Lehrpersonen zugewiesen hat, lassen diese sich mit diesem Feature einzeln bewerten.\n"
					+ UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
				+ " wählen dann bei den jeweiligen Veranstaltungen, ob alle auf einmal bewertet werden oder ob die Ausfüllenden oben auf dem Bogen auswählen, welche Lehrperson sie bewerten "
				+ "oder ob wiederholende Lehrendenblöcke verwendet werden. "
				+ "Bei diesen muss im Katalogdesigner markiert werden, welche Frageblöcke sich auf die Lehrperson beziehen. Diese werden dann für jede zugeordnete Person wiederholt. "
				+ "Alle Lehrpersonen erhalten Auswertungen mit den Fragen zur Veranstaltung und zu sich selbst.\n"
					+ "Mehr Informationen dazu finden Sie im Leitfaden \"Wiederholende Lehrendenblöcke\".", List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * Unlike its neighbours, this help text calls UserDenotation.FEMALE and
		 * UserDenotation.MALE separately, both with the same t, to form an either/or phrase
		 * instead of using the combined FEMALE_AND_MALE wording.
		 */
		PUBLIC_COMMENTS_CLEARANCE(Group.NORMAL,
				"Auswertung: Freitextkommentare für die öffentliche Auswertung freigeben",
				"pubKommentarFreigabe", 132, true,
				t -> "Antworten auf als öffentlich markierte Freitextfragen erscheinen erst dann in der Auswertung, wenn sie von einer " 
						+ UserDenotation.FEMALE.getDisplayName(t) + " oder einem "  + UserDenotation.MALE.getDisplayName(t) 
						+ " in der Perspektive \"Rohdaten\" in der Sicht \"Freigabe\" freigegeben worden sind.", List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * Changeable and offered for ZENSUS_FAMILY only. The role name is inserted once, between
		 * fixed sentences.
		 */
		DELETE_BY_RAWID(Group.NORMAL,
		"Auswertung: Einzelne löschen",
		"fragebogenLoeschen", 137, true,
			t -> "Versehentlich erfasste Testfragebögen, ungültig ausgefüllte oder falsch zugeordnete Bögen lassen sich nachträglich einzeln aus den Ergebnissen löschen.\n" 
					+ UserDenotation.FEMALE_AND_MALE.getDisplayName(t) 
					+ " können, wenn dieses Feature aktiviert ist, "
					+ "in der Perspektive \"Bewertungen\"in der Sicht \"Fragebögen\" einzelne Fragebögen aus der Datenbank löschen.\n" 
					 + "Mehr Informationen erhalten Sie im Leitfaden \"Einzelne Bewertungen löschen\".", List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * The lambda never reads t, so the help text is identical for every DistributionType. Only
		 * the label, key, id and lists distinguish this entry.
		 */
		PORTAL_TUTOR_RESULTS(Group.NORMAL,
		"Auswertung: Übungsgruppenauswertung im Online-Portal abrufbar", 
		"portalTutErg", 144, true,
		t -> "Auswertungen pro Übungsgruppen sind im Portal abrufbar.",List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * Embedded "\n" characters split the help text into paragraphs. The entries near the end
		 * of the enum use HTML paragraph tags for this instead.
		 */
		SEKRETARIATE(Group.NORMAL, 
		"Stammdaten: Sekretariate",
		"sekretariat", 148, true,
		t -> "Mit dieser Funktion lassen sich die Laufwege von Ausdrucken und Dateien verbessern. "
		         + "Die Lösung verwaltet Sekretariate, die Lehrenden zugeordnet sind.\n"
		         + UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
		         + " haben dann in der Perspektive \"Stammdaten\" eine Sicht \"Sekretariate\", um diese zu verwalten. "
		         + "Die Zuordnung ist in der Sicht \"Personen\" möglich. Über $$-Variablen können die Sekretariate auf Papierfragebögen, Deckblätter und Auswertungen eingefügt werden, damit auf Ausdrucken klar ist, wohin sie gelangen sollen. Auch in die Dateinamen lässt sich das Sekretariat einfügen.\n"
		         + "Außerdem kann beim Versand von Tokens oder veranstaltungsbezogenen E-Mails an Lehrende alternativ das Sekretariat als Empfänger ausgewählt werden.", List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * Only the indentation differs. The argument order is the same as everywhere: group,
		 * label, short key, id, changeable, help function, offered list, always-on list.
		 */
		UEBUNGSGRUPPEN(Group.NORMAL,
																		"Stammdaten: Übungsgruppen",
																		"uebungsgruppen", 149, true,
																		t -> "Veranstaltungen können zusätzlich zu Lehrpersonen auch Übungsgruppenleitende zugeordnet haben. "
																				 + "Diese können im normalen Fragebogen integriert bewertet werden. Übungsgruppenleitende erhalten separate Auswertungen zu nur den Übungsgruppenfragen, Lehrpersonen erhalten diese Auswertungen nicht.\n"
																				 + "Wenn dieses Feature aktiviert ist, ist für "
																				 + UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
																				 + " in der Veranstaltungstabelle ein weiterer Reiter, um die Übungsgruppen zu verwalten. "
																				 + "Im Katalogdesigner lässt sich bei jeder Frage markieren, ob sie zur Veranstaltung oder zur Übungsgruppe gefragt wird.\n"
																				 + "Mehr Informationen erhalten Sie im Leitfaden \"Übungsgruppendetails\".", List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		
		/**
		 * The lambda's single use of t is the role name. All other wording is fixed, so only that
		 * insertion varies between distribution types.
		 */
		VERANSTALTUNG_AUSWTEXT_FIELD(Group.NORMAL,
																 "Auswertung: Stellungnahme der Lehrperson",
																 "vaIndivAuswText", 151, true,
																 t -> "Dies ermöglicht einen Rückkanal von den Lehrpersonen, wenn Ergebnisse veröffentlicht werden. \n"
																				  + "Eine Lehrperson kann zur Auswertung eine Stellungnahme verfassen. Diese kann durch "
																				  + UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
																				  + " in der Perspektive \"Stammdaten\" in der Sicht \"Veranstaltungen\" über eine Aktion eingetragen werden. Dann erscheint sie auf den Detail- und Profilauswertungen auf Papier und im Web.\n"
																				  + "Mehr Informationen erhalten Sie im Leitfaden \"Stellungnahme der Lehrperson in den Auswertungen\".", List.of(DistributionType.ZENSUS_FAMILY),List.of()),									  
		/**
		 * ZENSUS_FAMILY_AND_QUESTOR_PRO is a single DistributionType constant, so featureFor holds
		 * exactly one element. The help lambda ignores t.
		 */
		PAPERQUEST_TWO_ON_ONE(Group.NORMAL,
																					"Papier-Erhebung: Zwei Seiten auf einer darstellen",
																					"twoPagesOnOne", 167, true,
																					t -> "Dieses Feature erlaubt Ihnen, beim Druck der Fragebögen Papier zu sparen. Dabei werden zwei Seiten eines womöglich längeren Fragebogens verkleinert auf einem DIN-A4-Blatt dargestellt. "
																									 + "Die ausgefüllten Seiten lassen sich dennoch problemlos erfassen. Die Option muss dafür beim Erzeugen von Papierfragebögen gewählt werden. Das heißt, auch wenn das Feature aktiv ist, lassen sich weiterhin Fragebögen mit einer Seite pro DIN-A4-Blatt erzeugen. ",
																					List.of(DistributionType.ZENSUS_FAMILY_AND_QUESTOR_PRO), List.of()																				  ),																	  	
		/**
		 * The help text speaks of the function starting deactivated, but the enum itself stores no
		 * on/off default; it only records changeable, which is true here.
		 */
		MOVE_VERANSTALTUNGEN_TO_OTHER_EVAL(Group.NORMAL,
																					"Stammdaten: Veranstaltungen in andere Evaluation verschieben",
																					"moveVlToOtherEval", 169, true,
																					t -> "Falsch einsortierte Veranstaltungen lassen sich hiermit korrigieren.\n"
																					            + "Mit diesem Feature können " 
																									+ UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
																									+ " in der Perspektive \"Stammdaten\" in der Sicht \"Veranstaltungen\" Veranstaltungen in eine andere Evaluation desselben Teilbereichs verschieben. "
																									+ "Die Funktion ist zunächst deaktiviert, da sich damit große Verwirrung stiften lässt, wenn man sie unbedacht verwendet. Aber für manche Situationen lassen sich hiermit Fehler beim Anlegen gut korrigieren.",
																					List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * changeable is false while alwaysOnFor is non-empty. The always-on constant differs from
		 * the offered one, and the constructor never checks that alwaysOnFor lies inside
		 * featureFor.
		 */
		SLIDER(Group.NORMAL,
		"Online-Erhebung: Schieberegler",
		"slider", 174,false,
		t -> "Skalierte Fragen können online leicht mit Hilfe eines Schiebereglers beantwortet werden. "
				+ "Wenn Sie dieses Feature aktivieren, wird dieser anstelle von Optionsschaltflächen angezeigt und ermöglicht eine Bewertung in 0,05er-Schritten.",
				List.of(DistributionType.ZENSUS_FAMILY_AND_QUESTOR_PRO), List.of(DistributionType.QUESTOR_PRO)),
		/**
		 * Same changeable flag and type lists as SLIDER. The help text does not depend on t.
		 */
		RANDOMIZED_QUESTION_BLOCK(Group.NORMAL,
		"Online-Erhebung: Zufallsreihenfolge",
		"randomQuests", 175,false,
		t -> "Mit diesem Feature können Fragen im Onlinebogen in jeweils anderer, zufälliger Reihenfolge angezeigt werden. "
				+ "Dies kann aus methodischen Gründen, je nach Befragungsszenario nötig sein. "
				+ "Wenn das Feature aktiv ist, wird im Katalogdesigner bei jedem Frageblock eine entsprechende Option angezeigt.",
				List.of(DistributionType.ZENSUS_FAMILY_AND_QUESTOR_PRO), List.of(DistributionType.QUESTOR_PRO)),
		/**
		 * Offered for ZENSUS_FAMILY but always on for a different constant, so its two EnumSets
		 * share no element.
		 */
		FILTER_QUESTIONS(Group.NORMAL,
		"Sonderfunktion: Filterfragen",
		"filterQuests", 176,false,
		t -> "Wenn dieses Feature aktiv ist, können Frageblöcke abhängig von bisher gegebenen Antworten ein- und ausgeblendet werden.\n"
				+ "Diese Funktion wird über eine neue Sicht im Katalogdesigner benutzt.",
				List.of(DistributionType.ZENSUS_FAMILY), List.of(DistributionType.QUESTOR_PRO)),
		/**
		 * Offered for UNIZENSUS and always on for another constant, giving two disjoint sets.
		 * changeable is false and the lambda ignores t.
		 */
		PERSON_CODE(Group.NORMAL,
		"Fragebogen: Personenkodefrage",
		"personCode", 178, false,
			t -> "Dieser Fragetyp dient dazu, bei anonymen Befragungen die Zuordnung von Datensätzen zu derselben Person zu ermöglichen. \n"
					+ "Damit das gelingt, sollte die Fragestellung dabei so formuliert sein, dass die Befragten als Antwort stets jeweils denselben und eindeutigen Personenkode eingeben.",
					List.of(DistributionType.UNIZENSUS),
				List.of(DistributionType.QUESTOR_PRO)),
		/**
		 * changeable false, empty always-on list, and a help text independent of t.
		 */
		CATEGORY_EMAILS(Group.NORMAL,
		"Fragebogenversand: Kategorien-Email-Adressen",
		"categoryEmails", 183, false,
		t -> "Zu jeder Kategorie kann in jeder Evaluation eine E-Mail-Adresse eingetragen werden. "
				+ "Sie wird als Empfänger für den Versand der PDF-Fragebögen per E-Mail genutzt.\n"
				+ "Auf diese Weise kann man zum Beispiel abbilden, dass die Papierfragebögen nicht von den Lehrenden selbst, sondern "
				+ "gesammelt in Sekretariaten gedruckt werden.",
				List.of(DistributionType.ZENSUS_FAMILY), List.of()),
		/**
		 * Label becomes "01 Kostenpflichtig: Befragung auf Papier". The "Kostenpflichtig:" part
		 * belongs to plainName, not to a Group prefix, because NORMAL contributes no prefix text.
		 */
		PAPER_QUESTIONNAIRES(Group.NORMAL,
		"Kostenpflichtig: Befragung auf Papier",
		"paperQuestionnaires", 201, false,
		t -> "Mit diesem Feature können Sie auf Papier befragen. Die "
				+ UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
				+ " erzeugen dafür in der Perspektive \"Drucken\" maschinenlesbare Papierfragebögen, die nach dem Ausfüllen und Scannen automatisch erkannt werden. "
				+ "Dafür gibt es die Perspektive \"Erfassung\". "
				+ "Befragungen auf Papier und Befragungen im Online-Portal lassen sich jederzeit kombinieren. "
				+ "Die Auswertung erfolgt in diesem Fall gemeinsam, die Antworten fließen also zusammen.",
				List.of(DistributionType.ZENSUS_FAMILY_AND_QUESTOR_PRO), List.of()),
		/**
		 * changeable is true and the entry is also always on for one type. The two flags are
		 * stored independently and the constructor does not reconcile them.
		 */
		PAPER_FREETEXT_ANSWERS_EXTRA_BORDER(Group.NORMAL,
		"Papier-Erhebung: Extra-Rand um Freitextantworten", 
		"papQuestExtraBorder", 202, true,
		t -> "Dieses Feature bietet Abhilfe, falls Befragte oft über das für die Antwort vorgesehene Textfeld und damit den Erfassungsbereich bei Freitextfragen hinaus schreiben. "
					+ "Wenn es aktiviert ist, können "
					+ UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
					+ " beim Erfassen im Schritt \"Hochladen\" einen zusätzlichen Rand ausschneiden, der über das vorgesehene Textfeld hinausgeht.",
		List.of(DistributionType.ZENSUS_FAMILY_AND_QUESTOR_PRO), List.of(DistributionType.QUESTOR_PRO)),																				
		/**
		 * The "\n\n" produces an empty line before the closing reference. The role name is the
		 * only part that depends on t.
		 */
		RANKING(Group.NORMAL,
			"Auswertung: Rangliste",
			"ranking", 204,true,
			t -> "Alle Veranstaltungen miteinander vergleichen, egal was gefragt wurde.\n"
					        + "Mit diesem Feature kann im Katalogdesigner ein Gewicht für jede Frage festgelegt werden. Der Rankingwert ist der Mittelwert aller Durchschnitte, jeweils multipliziert mit dem Gewicht. "
					        + "Die "
					        + UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
					        + " können diese Auswertung in der gleichnamigen Perspektive als Gesamtauswertung erzeugen.\n"
					        + "Hinweis: mit dieser Auswertungsform können unseriöse Ergebnisse erzeugt werden, wenn sehr unterschiedliche Fragebögen genutzt wurden. "
					        + "Andererseits bietet die Rangliste eine Möglichkeit, sehr schnell und einfach die am \"besten bewertete\" Veranstaltung einer Evaluation herauszufinden oder den Verlauf der Bewertungen einer bestimmten Lehrperson zu betrachten.\n\n"
					        + "Nähere Informationen finden Sie im Leitfaden \"Rangliste\" und \"Lehrenden-Ranglisten-Längsschnitt\".", List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * Offered for UNIZENSUS, a different DistributionType constant than the ZENSUS_FAMILY used
		 * by most entries above. EnumSet membership is per constant, so one does not imply the
		 * other.
		 */
		PERSONAL_EVALUATION_RECORD(Group.NORMAL,
			"Auswertung: Lehrendenakte",
			"personalEvalRecord", 205,true,
			t -> "Eine Lehrendenakte enthält alle Auswertungen zu allen Veranstaltungen einer Lehrperson, es handelt sich also um eine persönliche Zusammenfassung.\n"
				+ "Wenn dieses Features aktiv ist, können "
				+ UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
				+ " in der Perspektive \"Längsschnitte\" eine Lehrendenakte für bestimmte Personen erzeugen. "
				+ "Damit kann man sich einen detaillierten Überblick über die Bewertungen einer Lehrperson verschaffen oder dieser schnell alle Evaluationsergebnisse zur Verfügung stellen, etwa für Bewertungsverfahren.\n"
				+ "Mehr Informationen erhalten Sie im Leitfaden \"Lehrendenakte\".", List.of(DistributionType.UNIZENSUS),List.of()),
		/**
		 * The help sentences are spread over four concatenated literals plus the role name. The
		 * resulting string has no line break between its first two sentences.
		 */
		STUDIENGAENGE(Group.NORMAL,
																					"Stammdaten: Studiengänge",
																					"studienGaenge", 207, true,
																					t -> "Die Lösung verwaltet Studiengänge, die den Veranstaltungen zugeordnet sind. Dabei kann eine Veranstaltung keinen, einen oder mehrere Studiengänge zugeordnet haben."
																									 + " Die Studiengänge können auf Fragebögen angegeben werden, sie können bei der Berechnung von Vergleichsmittelwerten und auch bei Gesamtauswertungen genutzt werden.\n"
																									 + "Wenn dieses Feature aktiv ist, haben " 
																									 + UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
																									 + " in der Perspektive \"Stammdaten\" eine Sicht \"Studiengänge\", um diese zu verwalten. In der Sicht \"Veranstaltungen\" gibt es dann einen Reiter, um die Zuordnung vorzunehmen.", List.of(DistributionType.ZENSUS_FAMILY), List.of()),
		/**
		 * The help text is a single literal and ignores t.
		 */
		SUFFIX_TITLE(Group.NORMAL,
																	 "Stammdaten: Nachgestellte Titel",
																	 "suffixTitle", 209, true,
																	 t -> "Personen haben ein weiteres Feld für nachgestellte Titel (z.B. M.A. oder PhD). Diese werden dann überall dort berücksichtigt, wo auch die vorangestellten Titel benutzt werden.", List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * changeable false, help text independent of t, empty always-on list.
		 */
		PREFILLED_ONLINE_QUESTIONS(Group.NORMAL,
																	"Online-Erhebung: Vorausgefüllte Fragen im Onlinefragebogen",
																	"prefilledQuestions", 210,false,
																	t -> "Beim Aufruf des Online-Fragebogens aus einem Drittsystem können Antworten  im Onlinebogen bereits vorausgefüllt sein; beispielsweise individuell passend zur befragten Person.", List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * changeable false. The single-literal help text ignores t.
		 */
		VA_COMPARISON_SCOPE(Group.NORMAL,
																					"Auswertung: Vergleichsmittelwert pro Veranstaltung", 
																					"vaCompScope", 211, false,
																					t -> "Pro Veranstaltung ist wählbar, wie der Vergleichsmittelwert bei dieser Veranstaltung berechnet werden soll.", List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * The only KUNDENSPEZIFISCH entry with a help text. Group ordinal 3 plus the prefix give
		 * the label "04 Kundenspezifisch: Online-Erhebung: Webservice zum Generieren von Tokens".
		 */
		TOKEN_WEBSERVICE(Group.KUNDENSPEZIFISCH,
																				"Online-Erhebung: Webservice zum Generieren von Tokens",
																				"tokenWebService", 212, false,
																				t -> "Über einen Webservice (REST-API) kann man Tokens für eine bestimmte Veranstaltung abrufen und diese dann in einem Drittsystem nutzen, um von dort aus direkt Zugang zum Fragebogen bereitzustellen.", List.of(DistributionType.ZENSUS_FAMILY),List.of()),
		/**
		 * Id 171 although declared after id 212. Ids are explicit values, so moving a constant
		 * changes its ordinal but never its id.
		 */
		LSF(Group.NORMAL,
																				 "Kostenpflichtig: HIS-LSF-Import",
																				 "lsf", 171, false,
																				 t -> "Aus dem HIS-LSF-System lassen sich Stammdaten direkt in Zensus importieren.", List.of(DistributionType.UNIZENSUS),List.of()),
		/**
		 * featureFor receives two constants here. The role name is appended near the end of the
		 * help text, just before the literal that names the stored login date.
		 */
		STORE_LAST_LOGIN_TIME(Group.NORMAL,
																													"Infrastruktur: Letzten Login bei jedem Konto speichern",
																													"storeLastLoginTime", 189, true,
																													t -> "Wenn Sie dieses Feature aktivieren, speichert das System bei jedem Konto, wann es zuletzt angemeldet war."
																																	 + " Das ist hilfreich, um nicht mehr aktive Konten zu identifizieren.\n"
																																	 + "In der Koordination sehen Sie das letzte Login-Datum in der Perspektive \"Zugänge\" in der Sicht \"Konten\" in der Spalte \"Letztes Login\".\n"
																																	 + "\n"
																																	 + "Datenschutzhinweis: Wenn dieses Feature aktiviert ist, speichert das System ein weiteres personenbezogenes Datum der "
																																	 + UserDenotation.FEMALE_AND_MALE.getDisplayName(t) + ", nämlich das letzte Login-Datum.", List.of(DistributionType.UNIZENSUS, DistributionType.QUESTOR_PRO),List.of()),
		/**
		 * Id 602, changeable false. The help lambda ignores t.
		 */
		CAMPUS_NET(Group.NORMAL,
																		"Kostenpflichtig: CampusNet-Integration",
																		"campusnet", 602, false,
																		t -> "In CampusNet eingebettete Evaluation.\n"
																				 + "Mit diesem Feature lassen sich die Veranstaltungsdaten direkt aus CampusNet abrufen. "
																				 + "Die Teilnehmenden können dann mit einem direkten Link auf die Evaluation ihrer Veranstaltungen gelangen.\n"
																				 + "Damit das klappt, muss auch auf CampusNet-Seite das passende Plugin installiert sein.", List.of(DistributionType.UNIZENSUS),List.of()),
		/**
		 * The display name is used twice. At the first use a literal "n" is appended directly
		 * after it, so the text there depends on the exact string getDisplayName returns.
		 */
		AUDIT_LOG(Group.NORMAL,
						"Kostenpflichtig: Audit-Log",
						"auditlog", 608, false,
						t -> "Mit Hilfe des Audit-Logs lassen sich bestimmte Ereignisse im System protokollieren, zum Beispiel das An- und Abmelden von "
								 + UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
								 + "n, das Erzeugen von Ergebnissen oder der Datenexport. Was genau festgehalten wird, kann die IT-Abteilung bei Ihnen steuern. "
								 + "Das heißt, Sie legen fest, welche Form der Datenverarbeitung Sie nachvollziehen können möchten. Im System gibt es dann zum Einsehen des Audit-Logs ein eigenes Konto. "
								 + "Bei Verdacht auf einen Verstoß gegen Datenschutzgesetze oder -richtlinien kann die verantwortliche Person entsprechende Maßnahmen ergreifen. "
								 + "Die "
								 + UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
								 + " haben ihrerseits die Möglichkeit nachzuvollziehen, dass das Audit-Log aktiv ist, also Ereignisse festgehalten werden, und was protokolliert wird. "
								 + "Dies geht im Menü bei \"Hilfe-Über die Software\"."
								 + " Dieses Feature ist vor allem für große Einrichtungen mit komplexen Strukturen und Anforderungen an den Datenschutz von Bedeutung.", List.of(DistributionType.UNIZENSUS, DistributionType.QUESTOR_PRO),List.of()),
		/**
		 * changeable false, offered for UNIZENSUS only. The role name is the only t-dependent part
		 * of the help text.
		 */
		RAWDATA_EXPORT_DISALLOWED_PER_AREA(Group.NORMAL,
		"Sonderfunktion: Rohdatenexport pro Teilbereich abschaltbar",
				"rawExpPerArea", 609, false,
				t -> "Für jeden Teilbereich kann die Koordination entscheiden, ob die " 
						+ UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
						+ " neben den Standardauswertungen auch Zugriff auf die Rohdaten haben.", List.of(DistributionType.UNIZENSUS),List.of()),
		/**
		 * Id 135, changeable false, offered for UNIZENSUS. The lambda ignores t.
		 */
		STUD_IP(Group.NORMAL,
																		"Kostenpflichtig: StudIP-Integration",
																		"studip", 135, false,
																		t -> "Die Evaluation komfortabel über Stud.IP steuern.\n"
																				 + "Mit diesem Feature können die Veranstaltungsdaten aus Stud.IP abgerufen werden. "
																				 + "Außerdem erhalten die Teilnehmenden direkt aus Stud.IP Zugriff auf den Fragebogen und die Lehrenden auf ihre Auswertungen. "
																				 + "Die Evaluationsverantwortlichen können auch Gesamtauswertungen direkt aus Stud.IP abrufen.\n"
																				 + "Damit diese Funktionen möglich sind, muss auf Stud.IP-Seite das Zensus-Plugin installiert werden.", List.of(DistributionType.UNIZENSUS),List.of()),
		/**
		 * Id 136 directly after the previous entry's 135. It has the same flag and list shape as
		 * that entry.
		 */
		MOODLE(Group.NORMAL,
																	"Kostenpflichtig: Moodle-Block-Integration",
																	"moodle", 136, false,
																	t -> "Teilnehmende direkt aus Moodle anmelden.\n"
																			 + "Mit diesem Feature können zu den Veranstaltungen die Moodle-IDs hinterlegt werden, damit sich Teilnehmende direkt aus Moodle zur Evaluation anmelden können.\n"
																			 + "Damit das möglich ist, muss in Moodle das Zensus-Plugin installiert werden.", List.of(DistributionType.UNIZENSUS),List.of()),
		/**
		 * changeable true, offered for UNIZENSUS, role name inserted once.
		 */
		RANKING_MULTI_EVAL_PROFILE(Group.NORMAL,
																							   "Auswertung: Bereichs-Ranglisten-Längsschnitt",
																							   "rankMultiEvalProfile", 185, true,
																							   t -> "Evaluationen lassen sich in Bereiche unterteilen, um Längsschnitte zu erstellen.\n"
																											+ "Wenn dieses Feature aktiviert ist, können " 
																											+  UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
																											+ " beim Anlegen von Evaluationen und über die Perspektive \"Evaluationen\" festlegen, zu welchem Bereich diese gehören.\n"
																											+ "In der Perspektive \"Längsschnitte\" können sie dann Auswertungen für Gruppen von Veranstaltungen erstellen, die aus Evaluationen desselben Bereichs stammen.\n"
																											+ "Mehr Informationen erhalten Sie im Leitfaden \"Bereichs-Ranglisten-Längsschnitt\".", List.of(DistributionType.UNIZENSUS),List.of()),
		/**
		 * The guide titles are embedded with escaped double quotes. The closing literal ends with
		 * a trailing space inside the help text.
		 */
		HISTORY_REPORTING(Group.NORMAL,
																				  "Auswertung: Längsschnitte",
																				  "historyResult", 190, true,
																				  t -> "Auswertungen über mehrere Evaluationen hinweg bilden.\n"
																								   + "Mit diesem Feature können die " 
																				  	+ UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
																				  	+" in der Perspektive \"Längsschnitte\" Auswertungen über die Daten mehrerer Evaluationen erzeugen. Damit das möglich ist, ist einige Vorarbeit erforderlich, die in unseren Leitfäden genau erklärt wird.\n"
																								   + "\n"
																								   + "Mehr Informationen erhalten Sie in den Leitfäden "
																								   + "\"Lehrenden-Indikator-Längsschnitt\", "
																								   + "\"Lehrenden-Ranglisten-Längsschnitt\" und "
																								   + "\"Veranstaltungs-Indikator-Längsschnitt\". ", List.of(DistributionType.UNIZENSUS),List.of()),
		/**
		 * The space between the constant name and its argument list is accepted by Java and has no
		 * effect.
		 */
		DETAIL_SUMMARY_IN_PORTAL (Group.NORMAL,
																					 "Auswertung: Veranstaltungsdetails im Online-Portal abrufbar",
																					 "detailsummaryinportal", 802, true,
																					 t -> "Standardmäßig sind im Online-Portal nur die Lehrendenauswertungen abrufbar."
																									  + " Mit diesem Feature werden zusätzlich die Veranstaltungsdetails im Online-Portal zur Verfügung gestellt.\n"
																									  + "Dies ist nur dann sinnvoll, wenn auch Lehrendenwahlfragen oder wiederholende Lehrendenblöcke zum Einsatz kommen.", List.of(DistributionType.UNIZENSUS),List.of()),
		/**
		 * The role name is concatenated inline between two fixed fragments. changeable true.
		 */
		CUSTOM_LOGOUT_TARGET_URL (Group.NORMAL,
																 "Online-Erhebung: Eigene URL beim Sitzung-Beenden-Link",
																 "customLogoutUrl", 807, true,
																 t -> "Standardmäßig werden Teilnehmende nach Abgabe Ihrer Bewertung wieder auf die Startseite des Evaluationsportals geführt. Wenn Sie dieses Feature aktivieren,"
																 + " können " + UserDenotation.FEMALE_AND_MALE.getDisplayName(t) + " für jede Evaluation festlegen, dass der Link \"Sitzung beenden\" auf eine andere URL verweisen soll.", List.of(DistributionType.UNIZENSUS),List.of()),
		/**
		 * Six-argument form: the call passes through both shorter constructors, so the entry ends
		 * with changeable false and a null help text.
		 */
		MOODLE_ACTIVITY_WEB_API(Group.NORMAL,
		"Kostenpflichtig: Moodle-Aktivitäten-API",
		"moodleActivityApi", 808, List.of(DistributionType.UNIZENSUS), List.of()),
		/**
		 * Same six-argument path, offered only for FRED. With no category prefix in plainName the
		 * label is "01 Prüfung per E-Mail senden".
		 */
		FRED_SEND_EXAM_VIA_EMAIL(Group.NORMAL,
													 "Prüfung per E-Mail senden",
													 "emailExam", 187, List.of(DistributionType.FRED),List.of()),
		/**
		 * Six-argument form, offered only for KLAUS, id 700, no help text.
		 */
		KLAUS_UNLOCKED_PDFS(Group.NORMAL,"Bearbeitbare Prüfungs- und Auswertungs-PDFs",
								"klausEditablePdfs", 700, List.of(DistributionType.KLAUS),List.of()),
		/**
		 * Six-argument form with id 1001. It starts the 1001–1006 block that runs through
		 * PROCTORIO.
		 */
		KLAUS_ILIAS_IMPORT(Group.NORMAL,
		"ILIAS-Import",
		"klausImportIlias", 1001, List.of(DistributionType.KLAUS),List.of()),
		/**
		 * KUNDENSPEZIFISCH in the six-argument form. The label becomes "04 Kundenspezifisch: ppau:
		 * Metafragen", which combines the group prefix with the colon already in plainName.
		 */
		KLAUS_META_QUESTIONS(Group.KUNDENSPEZIFISCH,
		"ppau: Metafragen",
		"klausmetaquestions", 1002, List.of(DistributionType.KLAUS),List.of()),
		/**
		 * KUNDENSPEZIFISCH, offered for FRED, null help text and changeable false.
		 */
		FRED_PSAV_IMPORT(Group.KUNDENSPEZIFISCH,
		"psav: Aufgabenimport",
		"fredpsavimport", 1003, List.of(DistributionType.FRED),List.of()),
		/**
		 * NORMAL, offered for FRED, no help text.
		 */
		FRED_BLUEPRINT(Group.NORMAL,
		"Blaupause",
		"fredblueprint", 1004, List.of(DistributionType.FRED),List.of()),
		/**
		 * KUNDENSPEZIFISCH six-argument entry, id 1005.
		 */
		FRED_KAISEREXAM_IMPORT(Group.KUNDENSPEZIFISCH,
		"KaiserExam-Aufgabenimport",
		"fredkaiserexamimport", 1005, List.of(DistributionType.FRED),List.of()),
		/**
		 * Six-argument entry offered only for KLOPS, id 1006.
		 */
		PROCTORIO(Group.NORMAL,
		"Onlineprüfung überwachen mit Proctorio",
		"klausProctorio", 1006, List.of(DistributionType.KLOPS),List.of()),
																														/**
																														 * changeable false. The help text inserts the role
																														 * name once, and featureFor holds one constant.
																														 */
																														QUESTIONNAIRE_I18N(Group.NORMAL,
																		   "Kostenpflichtig: Mehrsprachige Fragebögen",
																		   "i18n", 2006, false,
																		   t -> "Dieses Feature macht es möglich, in mehreren Sprachen zu befragen. Dabei bleibt bei der Auswertung die Vergleichbarkeit der Antworten erhalten. "
																						+ UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
																						+ " können in einer zusätzlichen Sicht im Katalogdesigner weitere Sprachen für einen Fragenkatalog einstellen. "
																						+ "Befragte können für den Onlinefragebogen eine der zur Verfügung gestellten Sprachen wählen. Standard ist die des verwendeten Web-Browsers. "
																						+ "Bei Befragungen auf Papier wird pro Sprache ein Fragebogen erzeugt. Die Auswertungen lassen sich ebenfalls in allen zur Verfügung gestellten Sprachen erzeugen.", List.of(DistributionType.ZENSUS_FAMILY_AND_QUESTOR_PRO),List.of()),
																														/**
																														 * KLAUS appears in both lists, so it is both offered
																														 * and always on there, while UNIZENSUS is offered
																														 * but not always on.
																														 */
																														MAIL_LOG_FILES(Group.NORMAL,
																		   "Infrastruktur: Versandprotokoll für Mails",
																		   "maillogfiles", 2009, true,
																		   t -> "Mit diesem Feature lässt sich leichter herausfinden, wer welchen Stand der Auswertungen bereits per E-Mail erhalten hat.\n"
																						+ "Wenn dieses Feature aktiviert ist, schreibt das System für jede E-Mail, die es an Lehrende verschickt, ein Protokoll. "
																						+ UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
																						+ " können dieses Protokoll über die Perspektive \"Stammdaten\", Sicht \"Personen\" oder über die Perspektive \"Auswertungen\", Sicht \"Auswertung\", "
																						+ "Reiter \"Lehrende\", einsehen. In letzterer Sicht können sie dann außerdem leicht feststellen, ob seit dem letzten Versand von Auswertungen an diese "
																						+ "Person weitere Bewertungen eingegangen sind.\n"
																						+ "\n"
																						+ "Datenschutzhinweis: Wenn dieses Feature aktiviert ist, speichert das System zusätzliche personenbezogene Daten der Lehrenden, nämlich die Art "
																						+ "der E-Mail und den Zeitpunkt des Versands. Sie müssen sicherstellen, dass Sie als verantwortliche Stelle Ihren Verpflichtungen nach EU-DSGVO nachkommen.\n"
																						+ "\n"
																						+ "Mehr Informationen erhalten Sie im Leitfaden \"Versandprotokoll Für Mails\".", List.of(DistributionType.UNIZENSUS, DistributionType.KLAUS), List.of(DistributionType.KLAUS)),
																														  /**
																														   * changeable true, a single offered type, and a help
																														   * text that ignores t.
																														   */
																														  REPLACE_KNOWN_PARTICIPANTS(Group.NORMAL,
																					 "Befragtenverwaltung: Überschreibender Import",
																					 "replaceKnownParticipants", 2010,true,
																									t -> "Zusätzlich zum regulären Befragtenimport steht in der Befragten-Perspektive eine neue Funktion namens \"Überschreibender Import\" zur Verfügung. "
																												 + "Pseudonyme bereits bestehender Befragter bleiben erhalten. Alle übrigen Befragtendaten werden jedoch mit den Daten aus dem Import ersetzt. "
																												 + "Neue Befragte werden dabei ggf. erzeugt. "
																												 + "Bei den überzähligen bestehenden Befragten werden alle zuvor vorhandenen Angaben geleert.  "
																												 + "Mit diesem Import spart man im Vergleich zum regulären Import den Schritt, vor einem Import die bestehenden Daten samt Pseudonymen löschen zu müssen.", List.of(DistributionType.QUESTOR_PRO),List.of()),
																														/**
																														 * changeable false. The help text is fixed and does
																														 * not read t.
																														 */
																														USER_DESIGNED_QUESTIONNAIRES(Group.NORMAL,
																					 "Kostenpflichtig: Selbstgestaltete Fragebögen",
																					 "userDesignedQuestionnaires", 2011, false,
																									t -> "Sie können mit Hilfe dieser Funktion einen Fragebogen, den Sie in Word, InDesign oder anderen Lösungen erstellt haben, in QuestorPro verwenden. "
																												 + "Laden Sie ihn dafür mit allen grafischen Einstellungen als PDF-Datei hoch. Anschließend bereiten Sie den selbstgestalteten Fragebogen "
																												 + "in QuestorPro für die computergestützte Datenerfassung vor, indem Sie die Ankreuz- und Antwortfelder an die gewünschte Position setzen. "
																												 + "Die weiteren Schritte zum Drucken, Scannen und Erfassen sowie die Auswertung der Fragebögen sind unverändert. ", List.of(DistributionType.QUESTOR_PRO), List.of()),
																														   /**
																														    * The role name sits mid-sentence between "Das
																														    * heißt, " and the rest of the sentence.
																														    */
																														   IMPRESSUM_PER_AREA_PROJECT(Group.NORMAL,
																					  "Online-Erhebung: Impressum pro Teilbereich und Projekt einstellbar",
																					  "impressumPerAreaProject", 2014, true,
																					 t -> "Mit diesem Feature ist es möglich, ein Impressum für eine Befragung nicht nur zentral von der Koordination einzustellen, sondern auch ein eigenes pro Teilbereich und sogar pro Projekt. "
																							  + "Das heißt, " + UserDenotation.FEMALE_AND_MALE.getDisplayName(t) + " können in diesem Fall ein Impressum festlegen, das im Teilbereich für alle Projekte gilt, oder ein eigenes für ein einzelnes Projekt.", List.of(DistributionType.QUESTOR_PRO), List.of()),
																														 /**
																														  * The help text asks for a second activation per
																														  * sub-area. No field of this enum models that second
																														  * switch.
																														  */
																														 TOKEN_MAIL_LOG(Group.NORMAL,
																"Online-Erhebung: E-Mail-Versand-Log",
																"tokenMailLog", 2019, true,
																t -> "Mit dem Versand-Log speichert das System die an die Befragten versendeten Zugangsdaten.\n"
																		 + UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
																		 + " behalten den Überblick über die bereits per E-Mail versendeten und die Zahl der benutzten Zugänge. Damit können sie gezielt Personen an das Ausfüllen "
																		 + "des Fragebogens erinnern, die bisher noch nicht teilgenommen haben.\n"
																		 + "\n"
																		 + "Hinweis: Dieses Feature muss hier aktiviert werden und dann noch einmal in jedem Teilbereich, der es benutzen darf, in der Perspektive \"Zugänge\".\n"
																		 + "\n"
																		 + "Datenschutzhinweis: Wenn dieses Feature aktiviert ist, speichert das System notwendigerweise personenbezogene Daten der Befragten, nämlich ihre E-Mail-Adressen. Beachten Sie bitte den Datenschutz.",
																List.of(DistributionType.UNIZENSUS, DistributionType.QUESTOR_PRO), List.of()),
																														 /**
																														  * featureFor is ALL_WITH_ONLINE while alwaysOnFor
																														  * lists three other constants, and both are stored
																														  * as given. The next constant, SIMPLE_CAPTCHA
																														  * (changeable, with a role-dependent help text and
																														  * one offered type), begins on this entry's last
																														  * line.
																														  */
																														 PDF_RECEIPT(Group.NORMAL,
															"Online-Erhebung: Quittung als PDF abrufbar",
															"pdfReceipt", 2021, false,
															t -> "Nach Einsendung des Onlinebogens ist ein Link zu einer PDF-Quittung einblendbar. "
																	 + "Die Einstellungen zu Form und Inhalt der Quittung sind in den Einstellungen zum Online-Bogen zu finden.",
															List.of(DistributionType.ALL_WITH_ONLINE), List.of(DistributionType.KLOPS,
																																				 DistributionType.KLAUS,
																																				 DistributionType.QUESTOR_PRO)),																														  SIMPLE_CAPTCHA(Group.NORMAL,
																"Online-Erhebung: SimpleCaptcha",
																"simplecaptcha", 2022, true,
																t -> "Um sicherzustellen, dass nur echte Personen an der Onlinebefragung teilnehmen, "
																		 + "müssen die Befragten ein Captcha korrekt lösen, bevor sie den Fragebogen abgeben. "
																		 + "Ob diese Prüfung erfolgen soll, können die "
																		 + UserDenotation.FEMALE_AND_MALE.getDisplayName(t)
																		 + " für jedes Projekt einzeln festlegen, wenn Sie dieses Feature aktivieren.",
																List.of(DistributionType.QUESTOR_PRO), List.of()),
																														  /**
																														   * changeable false. The help text ignores t and ends
																														   * with a trailing space.
																														   */
																														  BOARD_ELECTION(Group.NORMAL,
															   "Kostenpflichtig: Gremienwahl",
															   "boardelection", 2023, false,
															   t -> "Mit diesem Feature können Sie Wahlverfahren umsetzen, bei denen einzelne oder mehrere Kandidatinnen und Kandidaten gewählt werden können. Das geht mit Hilfe von "
																		+ "Multiple-Choice-Fragen mit Einfach- oder Mehrfachauswahl. Das Wahlverfahren ist jeweils online, auf Papier oder in einer Kombination aus beidem, also hybrid, möglich. "
																		+ "Stimmzettel werden bei der Abgabe auf ihre Gültigkeit geprüft. Wenn eine Stimme ungültig ist, dann kann ein Hinweis auf die ungültige Wahl angezeigt werden, "
																		+ "zum Beispiel wenn zu viele Stimmen abgegeben wurden. Die oder der Wählende kann in diesem Fall die Auswahl berichtigen und eine gültige Wahl "
																		+ "oder auf Wunsch und wissentlich auch eine ungültige Wahl treffen. ",
															   List.of(DistributionType.QUESTOR_PRO), List.of()),
																														/**
																														 * Offered for ALL_WITH_ONLINE, changeable false. The
																														 * role name is inserted between "Die " and the
																														 * following sentence.
																														 */
																														ONLINE_PORTAL(Group.NORMAL,
																"Kostenpflichtig: Befragung im Online-Portal",
																"onlinePortal", 2025, false,
																t -> "Mit diesem Feature können Sie online befragen. Die " + UserDenotation.FEMALE_AND_MALE.getDisplayName(t) + " steuern dann die "
																		 + "Zugänge für die Befragung sowie das jeweilige Aussehen und Verhalten der Fragebögen.",
																List.of(DistributionType.ALL_WITH_ONLINE), List.of()),
																														/**
																														 * changeable true, a single offered type, and a
																														 * fixed help text.
																														 */
																														CONFIRM_EMAIL_ADDRESS_QUESTIONS(Group.NORMAL,
															"Online-Erhebung: Teilnahmebestätigung automatisch verschicken",
															"confirmemailaddressquestions", 2027, true,
															t -> "Sie können mit diesem Feature sofort nach Abgabe eines Onlinefragebogens automatisch eine Teilnahmebestätigung in Form "
																	 + "einer PDF-Datei per E-Mail an die  befragte Person versenden lassen. Diese Datei enthält alle Fragen und die gegebenen "
																	 + "Antworten, standardmäßig ohne die Ankreuzfelder und die Angabe, ob es weitere Auswahlmöglichkeiten gab. Diese beiden Informationen "
																	 + "lassen sich jedoch auf Wunsch ebenfalls anzeigen. ",
															List.of(DistributionType.QUESTOR_PRO), List.of()),
																														 /**
																														  * changeable false. The long fixed help text never
																														  * reads t.
																														  */
																														 PARKED_PAPER(Group.NORMAL,
																"Kostenpflichtig: Eingang von Papierfragebögen erfassen",
																"parkedpaper", 2030, false,
																t -> "Mit diesem Feature können Sie die Information speichern, dass Papierfragebögen bereits eingegangen sind, "
																		 + "auch wenn sie noch nicht vollständig erfasst worden sind. "
																		 + "Das heißt, Sie scannen und lesen diese wie gewohnt in QuestorPro ein, ohne jedoch den gesamten Vorgang des Erfassens zu "
																		 + "durchlaufen. Das hat den Vorteil, dass Sie erstens den Rücklauf noch während der Befragung kontrollieren können. "
																		 + "Außerdem umgehen Sie das Problem, unnötig solche Befragte zur Teilnahme zu erinnern, die ihren Fragebogen bereits "
																		 + "eingesandt haben (dieser aber noch nicht vollständig erfasst ist). "
																		 + "Zweitens lässt sich im Falle einer hybriden Befragung auf Papier und online ausschließen, dass neben einem Papierfragebogen "
																		 + "ein Onlinefragebogen ausgefüllt werden kann.",
																List.of(DistributionType.QUESTOR_PRO), List.of()),
																														 /**
																														  * The help string ends with "\n", so the returned
																														  * text carries a trailing line break.
																														  */
																														 FREETEXT_CATEGORY_QUESTIONS(Group.NORMAL,
																 "Auswertung: Kategorisierung von Freitextfragen",
																 "freetextcategorynumbers", 2031, true,
																 t -> "Mit diesem Feature können Sie Antworten auf Freitextfragen in Kategorien einteilen. Jeder Antwort lassen sich ein bis vier Werte "
																		  + "aus einer Liste von maximal 100 Kategorien zuweisen. Dadurch wird es möglich, Antworten auf Freitextfragen statistisch "
																		  + "auszuwerten und in den Standardauswertungen in Häufigkeitsdiagrammen darzustellen.\n",
																 List.of(DistributionType.QUESTOR_PRO), List.of()),
																														 /**
																														  * changeable false, a single offered type, no role
																														  * wording.
																														  */
																														 PARTI_VAR_QUEST(Group.NORMAL,
															 "Kostenpflichtig: Befragtenvariablen im Fragebogen",
															 "partiVarQuest", 2034, false,
															 t -> "Verwenden Sie bei bekannten Befragten die Daten im Fragebogen. Das können zum Beispiel der Name, die Adresse "
																		  + "oder von Ihnen festgelegte Werte sein, die Sie in einer freien Spalte eingetragen haben. "
																		  + "Möglich ist dies mittels Befragtenvariablen, die Sie stellvertretend für einen Wert im jeweiligen Fragetext eintragen "
																		  + "können. Somit erhält jeder Befragte automatisch einen Fragebogen mit individuellen Angaben wie einer persönlichen Anrede. ",
															 List.of(DistributionType.QUESTOR_PRO), List.of()),
																														 /**
																														  * Six-argument form whose offered and always-on
																														  * lists are identical, so every type it is offered
																														  * for also has it always on. Its label is "01
																														  * Formelfrage" and it has no help text.
																														  */
																														 FORMULA_QUESTION(Group.NORMAL,
																"Formelfrage",
																"formulaQuestion", 2035, List.of(DistributionType.QUESTOR_PRO,DistributionType.FRIDA),List.of(DistributionType.QUESTOR_PRO,DistributionType.FRIDA)),
														   /**
														    * changeable false. The fixed help text ignores t.
														    */
														   PLAUSI(Group.NORMAL,
															"Kostenpflichtig: Datenplausibilisierung",
															"dataPlausi", 2036, false,
															t -> "Sichern und erhöhen Sie die Qualität der erhobenen Daten. "
																		  + "Mit diesem Feature können Sie nachträglich die Antworten in jedem Datensatz ändern. "
																		  + "Beispielsweise können Sie offensichtlich falsche Eingaben berichtigen "
																		  + "oder sie von der Auswertung ausschließen.",
															List.of(DistributionType.QUESTOR_PRO), List.of()),
																														   /**
																														    * The role name is inserted once in the middle of
																														    * the help text. changeable true.
																														    */
																														   REANIMATE_QUESTIONNAIRE(Group.NORMAL,
																  "Online-Erhebung: Abgegebenen Onlinefragebogen wieder aktivieren",
																  "reanimateQuest", 2037, true,
																  t ->   "Wenn eine Befragte oder ein Befragter einen Onlinefragebogen abgegeben hat, ist dieser standardmäßig "
																			 + "nicht mehr zu bearbeiten, die Antworten sind in der QuestorPro-Datenbank erfasst. "
																			 + "Mit diesem Feature können " + UserDenotation.FEMALE_AND_MALE.getDisplayName(t) + " solche Fragebögen jedoch "
																			 + "wieder aktivieren, also erneut zum Ausfüllen im Online-Portal freigeben. "
																			 + "Diese lassen sich dann mit dem ursprünglichen Zugangskennwort wieder aufrufen, "
																			 + "die bereits gegebenen Antworten sind dabei vorausgefüllt. Sie können jedoch geändert werden, "
																			 + "sodass sich der Onlinefragebogen anschließend mit den gleichen und/oder anderen sowie weiteren Antworten erneut abgeben lässt.",
																  List.of(DistributionType.QUESTOR_PRO), List.of()),
																														   /**
																														    * Offered for UNIZENSUS only. The role name is
																														    * embedded in the second sentence.
																														    */
																														   PKI(Group.NORMAL,
																	"Infrastruktur: E-Mail PKI",
																	"pki", 2040, true,
																	t -> "Mehr E-Mail-Sicherheit dank X.509-Zertifikaten.\n"
																				 + "Pro Lehrperson können " + UserDenotation.FEMALE_AND_MALE.getDisplayName(t) + " in der Personentabelle "
																				 + "ein Zertifikat verwalten, das beim E-Mail-Versand an Lehrende zur Verschlüsselung verwendet wird. In den "
																				 + "Mailservereinstellungs-Sichten lässt sich ein Zertifikat verwalten, das zur Authentifizierung genutzt wird.",
																	List.of(DistributionType.UNIZENSUS), List.of()),
																														   /**
																														    * changeable true. The help text never uses t.
																														    */
																														   BARCODE_QUESTION(Group.NORMAL,
																	 "Papier-Erhebung: Barkodefragen",
																	 "barkodeQuestion", 2041, true,
																	 t -> "Dieses Feature bietet die Möglichkeit, aus einer Freitextfrage "
																				  + "eine Barkodefrage zu machen. "
																				  + "Das heißt, dass QuestorPro dann auf dem Papierfragebogen im Textfeld für die "
																				  + "Antwort einen Barkodeaufkleber erwartet. Beim Erfassen wird als Antwort "
																				  + "der Wert des Barkodes gespeichert.",
																	 List.of(DistributionType.QUESTOR_PRO), List.of()),
																														 /**
																														  * Six-argument form, offered and always on for the
																														  * same single constant.
																														  */
																														 GEO_LOCALIZATION_QUESTION(Group.NORMAL,
																		"Ortungsfrage",
																		"geoLocalQuest", 2042, List.of(DistributionType.QUESTOR_PRO), List.of(DistributionType.QUESTOR_PRO)),
																														   /**
																														    * changeable true, with a fixed help text
																														    * independent of t.
																														    */
																														   QUESTOR_API(Group.NORMAL,
																								"Schnittstellen: Fernsteuerung per API",
																								"questorApi", 2043, true,
																								t -> "Über eine Web-Schnittstelle (REST-API) lässt sich QuestorPro von außen steuern und "
																											 + "damit auch für externe Personen nutzen, die das Programm weder verwenden noch kennen.\n"
																											 + "Neben dem Abruf von Daten zu einem Projekt kann man über diesen Weg auch "
																											 + "Aktionen auslösen, zum Beispiel Befragte anlegen.\n"
																											 + "Das funktioniert auch dann, wenn der Teilbereich durch das Verwaltungsprogramm gesperrt ist."
																											 + "Hinweis: Nach Aktivierung des Features ist ein Neustart des Webservers notwendig.",
																								List.of(DistributionType.QUESTOR_PRO), List.of()),
																														  /**
																														   * Same shape as the location-question entry: six
																														   * arguments, with one constant in both lists.
																														   */
																														  FIELD_STATISTICS(Group.NORMAL,
																								  "Feldstatistik",
																								  "fieldStats", 2044, List.of(DistributionType.QUESTOR_PRO), List.of(DistributionType.QUESTOR_PRO)),
																														  /**
																														   * Six-argument form with an empty always-on list, so
																														   * it is offered but never forced on.
																														   */
																														  TRANSFER_DB(Group.NORMAL,
																								"Sonderfunktion: Datenbank in Datei schreiben / aus Datei laden",
																								"importExportDb", 2045, List.of(DistributionType.QUESTOR_PRO), List.of()),
																														   /**
																														    * changeable true. The help text is a single
																														    * literal.
																														    */
																														   CHAR_RECO(Group.NORMAL,
																							 "Papier-Erhebung: Buchstabenerkennung",
																							 "charReco", 2046, true,
																							 t -> "Mit der Buchstabenerkennung können Buchstaben in Platzhalterfragen erkannt werden.",
																								 List.of(DistributionType.QUESTOR_PRO), List.of()),
																														   /**
																														    * changeable false. The help text is a single
																														    * literal.
																														    */
																														   APP_CONNECTOR(Group.NORMAL,
																								 "Online-Erhebung: Zugang über App ermöglichen",
																								 "appConnector", 2047,false,
																								 t -> "Befragungen können in die Handy-App eingebunden werden.",
																								 List.of(DistributionType.QUESTOR_PRO), List.of()),
																														   /**
																														    * changeable true, one offered type, with a fixed
																														    * help text.
																														    */
																														   API_V2(Group.NORMAL,
																						"Schnittstellen: Zugriff auf API per HMAC-MD5 möglich",
																						"enableApiV2", 2048, true,
																						t -> "Ermöglicht den Zugriff auf Endpunkte der API-Version 2. Zugriffe auf diese API-Version werden mit einer Prüfsumme "
																									 + "gesichert, die mit dem Verfahren HMAC-MD5 errechnet wird. Dieses Verfahren gilt als veraltet.",
																						List.of(DistributionType.QUESTOR_PRO), List.of()),
																														 /**
																														  * The help text is wrapped in <html> markup and uses
																														  * <p> and <br> tags instead of "\n" for structure. t
																														  * is unused.
																														  */
																														 ONLY_COOKIES(Group.NORMAL,
																"Online-Erhebung: Online-Sitzung ausschließlich über Cookies erlauben",
																"sessForceCookies", 2049, true,
																t -> "<html>"
																		   + "<p>Ist diese Option aktiv, dann ist der Zugriff auf den Onlinebogen nur dann möglich, wenn der Browser Cookies erlaubt.</p>"
																		   + "<p>Ist die Option nicht aktiv, so ist auch dann eine Teilnahme möglich, wenn der Browser das Cookie ablehnt. "
																		   + "In diesem Fall wird die Sitzung über einen Session-Parameter am Ende der URL verwaltet. Im Browser sieht man dann "
																		   + "die Sitzungsnummer explizit. Es besteht so die Möglichkeit, die ganze Sitzung durch Kopieren der Browser-URL-Zeile "
																		   + "einer dritten Person oder einem anderen Browser zu übergeben.</p>"
																		   + "<p>Standardwert ist inaktiv.<br>"
																		   + "Das führt dazu, dass beim ersten Zugriff auf einen Fragebogen die Sitzungs-ID in der Browserzeile erscheint, auch wenn "
																		   + "der Browser das Cookie akzeptiert. Erst im nächsten Schritt ist sie nicht mehr zu sehen und bleibt ausschließlich im Cookie gespeichert.<br>"
																		   + "Dieses Verhalten ist dem Zweck geschuldet, dass sowohl diejenigen, die Cookies akzeptieren, als auch die, die sie nicht "
																		   + "akzeptieren, teilnehmen können.</p>"
																		   + "<p>Hinweis: Das Ändern dieser Option wird erst wirksam, wenn der Webserver neu gestartet ist. "
																		   + "Wenden Sie sich dazu bitte an den Administrator des Webservers.</html>",
																List.of(DistributionType.ALL_WITH_ONLINE), List.of()),
																														   /**
																														    * The id 2050 sits on its own line but is still the
																														    * fourth argument. The HTML help text follows the
																														    * same pattern as ONLY_COOKIES.
																														    */
																														   PARTICIPANT_LIMIT(Group.NORMAL,
																							 "Befragungsprojekt: Teilnahme für anonyme Befragungen begrenzen",
																							 "participantLimit",
																							 2050,true,
																							 t -> "<html><p>Ist diese Option aktiv, kann eine Teilnahmebegrenzung für die Welle oder Kategorie einer "
																										  + "anonymen Befragung festgelegt werden. Dafür wird die vorgesehene Anzahl an Teilnehmenden als Merkmal der Welle oder Kategorie ergänzt.</p> "
																										  + "<p>Haben so viele Befragte teilgenommen, wie angegeben, können keine Onlinebögen mehr "
																										  + "eingereicht beziehungsweise keine weiteren Papierfragebögen hochgeladen werden.</p> "
																										  + "<p>Die festgelegte Zahl lässt sich jederzeit erhöhen, um weitere Bögen zuzulassen. Tragen Sie 0 ein, so können "
																										  + "unbegrenzt viele Befragte teilnehmen.</p> "
																										  + "</html>",
																							 List.of(DistributionType.QUESTOR_PRO),
																							 List.of()),
																														   /**
																														    * changeable false. The help text is HTML with three
																														    * paragraphs.
																														    */
																														   MAX_ANSWERS(Group.NORMAL,
																					   "Fragebogen: Maximale Antwortzahl bei Mehrfachantwortfragen",
																					   "maxAnswers", 2051, false,
																					   t -> "<html><p>Bei Fragen mit Mehrfachantworten kann die Zahl der erlaubten Antwortmöglichkeiten beschränkt werden.</p>"
																									+ "<p>Die Beschränkung wird Online und auf Papier berücksichtigt.</p>"
																									+ "<p>Wahlweise wird auf die Beschränkung nur hingewiesen oder sie wird als zwingend erachtet: "
																									+ "Im zweiten Fall können nur Bögen abgegeben werden, wenn nicht mehr Antworten "
																									+ "gewählt wurden, als vorgesehen.</p>"
																									+ "</html>",
																					   List.of(DistributionType.QUESTOR_PRO),
																					   List.of()),
																														   /**
																														    * changeable false. The HTML help text ignores t.
																														    */
																														   PREVIEW_FOR_SELECTION(Group.NORMAL,
																							 "Fragebogen: Frage- oder Blockweise Vorschau",
																							 "previewSelection", 2052, false,
																							 t -> "<html><p>Im Katalogdesigner kann eine Vorschau für markierte Fragen angezeigt werden. "
																										  + "Diese Funktion steht für Papierfragebögen und Online-Fragebögen zur Verfügung. "
																										  + "Ausgewählt werden können mehrere Fragen (oder auch Frageblöcke), welche dann in einer Vorschau geprüft werden können. "
																										  + "Die Filterführung wird dabei ignoriert: Alle Fragen und Frageblöcke werden angezeigt.</p>"
																										  + "</html>",
																							 List.of(DistributionType.QUESTOR_PRO),
																							 List.of()),
																														   /**
																														    * Last constant, terminated by the semicolon that
																														    * closes the constant list. Adding a constant after
																														    * it means turning that semicolon into a comma.
																														    */
																														   RAWDATA_IMPORT(Group.NORMAL,
																						  "Rohdaten: Import von Rohdaten",
																						  "rawdataImport", 2056,true,
																						  t -> "<html><p>Ermöglicht den Import von extern erhobenen Rohdaten mittels eines CSV-Imports.</p>"
																									   + "</html>",
																						  List.of(DistributionType.QUESTOR_PRO),
																						  List.of());
		

	
	/**
	 * Group of the entry. The constructor reads it once to build name, so name only reflects the
	 * group passed at construction.
	 */
	private Group group;
	/**
	 * Explicit numeric id, independent of ordinal and declaration order. The values given in this
	 * enum are all distinct, though nothing in the code enforces it.
	 */
	private int id;

	/**
	 * Whether the entry may be switched. Constants declared with six arguments end up false.
	 */
	private boolean changeable;

	/**
	 * Label without the group number or prefix; the only final field.
	 */
	private final String plainName;
	/**
	 * Display label "NN plainName" or "NN prefix: plainName", where NN is the Group ordinal plus
	 * one, zero-padded to two digits.
	 */
	private String name;

	private String shortName;

	/**
	 * Maps a DistributionType to help text. It is null for the six-argument constants, so any
	 * caller must handle null before applying it.
	 */
	private Function<DistributionType, String> helpText;

	/**
	 * Distribution types for which the feature is offered, as an EnumSet built from the
	 * constructor list.
	 */
	private EnumSet<DistributionType> featureFor;

	/**
	 * Distribution types for which the feature is always on. It is empty for most entries and may
	 * hold constants that are not in featureFor.
	 */
	private EnumSet<DistributionType> alwaysOnFor;

	/**
	 * Overload for entries that give neither a changeable flag nor a help text.
	 */
	Feature(
		Group group,
		String plainName,
		@NonNls String shortName,
		int id,
		List<DistributionType> featureList,
		List<DistributionType> alwaysOnList) {
		// Passes false for changeable and forwards both lists unchanged to the seven-argument
		// overload.
		this(group, plainName, shortName, id,false,featureList,alwaysOnList);
	}

	/**
	 * Seven-argument overload without a help-text parameter.
	 */
	Feature(
		Group group,
		String plainName,
		@NonNls String shortName,
		int id,
		boolean changeable,
		List<DistributionType> featureList,
		List<DistributionType> alwaysOnList) {
		// Delegates to the full constructor with null as helpText, so entries built through here
		// have no help function.
		this(group, plainName, shortName, id, false, null,featureList, alwaysOnList);
	}

	/**
	 * Full constructor that every overload ends in. It derives the numbered label from the group
	 * and copies both lists into new EnumSets.
	 */
	Feature(
		Group group,
		String plainName,
		@NonNls String shortName,
		int id,
		boolean changeable,
		@Nullable Function<DistributionType, String> helpText,
		List<DistributionType> featureList,
		List<DistributionType> alwaysOnList) {
		// The group must be assigned and non-null first, because its prefix is read on the next
		// line; a null group would throw NullPointerException there.
		this.group = group;
		// NORMAL has a null prefix and takes the first format: TOMBOLA gives "01 Online-Erhebung:
		// Tombola". A prefixed group such as KUNDENSPEZIFISCH (ordinal 3) gives "04
		// Kundenspezifisch: " plus plainName. %02d only pads, so a hundredth group would print
		// three digits.
		if(group.prefix == null)
			this.name = String.format("%02d %s",group.ordinal() + 1, plainName);
		else
			this.name = String.format("%02d %s: %s",group.ordinal() + 1, group.prefix, plainName);
		this.plainName = plainName;
		this.changeable = changeable;
		this.shortName = shortName;
		this.id = id;
		// Only the function reference is stored; it is not invoked here, so UserDenotation is not
		// touched while the enum initializes.
		this.helpText = helpText;
		// noneOf plus addAll copies into a fresh set: duplicates collapse, iteration follows
		// DistributionType's declaration order, and a null element would make addAll throw
		// NullPointerException.
		featureFor = EnumSet.noneOf(DistributionType.class);
		featureFor.addAll(featureList);
		// Same copy for the always-on list; an empty List.of() yields an empty set, never null.
		alwaysOnFor = EnumSet.noneOf(DistributionType.class);
		alwaysOnFor.addAll(alwaysOnList);
	}

	/**
	 * Category of a feature with an optional label prefix. Its ordinal drives the two-digit number
	 * in every Feature name, so inserting or reordering constants renumbers the labels.
	 */
	enum Group {
			/**
			 * Null prefix, so NORMAL labels carry only the "01 " number before plainName.
			 */
			NORMAL(null),
			/**
			 * Ordinal 1, so labels would read "02 Eigentlich immer AN: " plus plainName.
			 */
			ALWAYS_ON("Eigentlich immer AN"),
			/**
			 * Ordinal 2, numbered "03".
			 */
			ALWAYS_OFF("Eigentlich immer AUS"),
			/**
			 * Ordinal 3, giving the "04 Kundenspezifisch: " label start seen on the
			 * customer-specific entries above.
			 */
			KUNDENSPEZIFISCH("Kundenspezifisch"),
			/**
			 * Ordinal 4, numbered "05".
			 */
			WORK_IN_PROGRESS("Noch nicht fertig");

			/**
			 * Package-private and read directly by Feature's constructor. Null means no prefix and
			 * selects the shorter label format.
			 */
			String prefix;

			/**
			 * Stores the prefix exactly as given, including null.
			 */
			Group(String prefix) {
				this.prefix = prefix;

			}

	}
}
