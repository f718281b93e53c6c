// Stand-in for the voice chat mod's own screen (served by no registry here): an empty screen.
package de.maxhenkel.voicechat.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The voice chat screen; its 191×72 panel sits centred. */
public class VoiceChatScreen extends Screen {
    public VoiceChatScreen() {
        super(Component.m_237113_("Voice Chat"));
    }
}
