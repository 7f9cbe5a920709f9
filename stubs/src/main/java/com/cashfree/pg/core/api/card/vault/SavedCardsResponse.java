/*
 * Stand-in for the Cashfree PG SDK's SavedCardsResponse (served by no registry here): the cards a customer saved in
 * Cashfree's vault, as the drop-in checkout's saved-cards list shows them (masked number, bank, network). No vault is
 * reached here: nothing fetches saved cards.
 */
package com.cashfree.pg.core.api.card.vault;

public class SavedCardsResponse {

    public static class SavedCards {
        private final String instrumentDisplay;
        private final InstrumentMeta instrumentMeta;

        public SavedCards(String instrumentDisplay, InstrumentMeta instrumentMeta) {
            this.instrumentDisplay = instrumentDisplay;
            this.instrumentMeta = instrumentMeta;
        }

        public String getInstrumentDisplay() {
            return instrumentDisplay;
        }

        public InstrumentMeta getInstrumentMeta() {
            return instrumentMeta;
        }
    }

    public static class InstrumentMeta {
        private final String cardBankName;
        private final String cardNetwork;

        public InstrumentMeta(String cardBankName, String cardNetwork) {
            this.cardBankName = cardBankName;
            this.cardNetwork = cardNetwork;
        }

        public String getCardBankName() {
            return cardBankName;
        }

        public String getCardNetwork() {
            return cardNetwork;
        }
    }
}
