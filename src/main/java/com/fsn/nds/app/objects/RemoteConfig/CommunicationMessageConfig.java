/*
 * Maps the "communicationMessage" remote config entry to three optional lists of messages, for
 * adding an address, editing an address and the cart, where each message pairs an attributed text
 * with an int type.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import androidx.annotation.Nullable;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunicationMessageConfig {

    public static @Nullable
    CommunicationMessageConfig getConfig() {
        return RemoteConfigManager.fetchObject(CommunicationMessageConfig.class, "communicationMessage");
    }

    @SerializedName("addAddress")
    private List<Message> addAddressMessages;

    @SerializedName("editAddress")
    private List<Message> editAddressMessages;

    @SerializedName("cart")
    private List<Message> cartMessages;

    /**
     * Each list getter returns null when its key is missing.
     */
    public @Nullable
    List<Message> getAddAddressMessages() {
        return addAddressMessages;
    }

    public @Nullable
    List<Message> getEditAddressMessages() {
        return editAddressMessages;
    }

    public @Nullable
    List<Message> getCartMessages() {
        return cartMessages;
    }


    public static final class Message {
        @SerializedName("attributedMessage")
        private String message;

        /**
         * A message without "type" reads 0, which is MessageType.ERROR.
         */
        @SerializedName("type")
        @MessageType
        private int type;

        public String getAttributedMessage() {
            return message;
        }

        public @MessageType
        int getType() {
            return type;
        }
    }

    /**
     * Plain int constants; without IntDef the annotation does not restrict values, so a type of 7
     * from JSON passes through unchanged.
     */
    public @interface MessageType {
        int ERROR = 0;
        int SUCCESS = 1;
        int INFORMATION = 2;
        int WARNING = 3;
    }
}
