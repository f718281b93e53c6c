/*
 * Forge mod entry point that supplies the mod id and a shared logger, and logs once when
 * constructed.
 */
package com.telsator.crapmic;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(CrapMic.MOD_ID)
public class CrapMic {
    /**
     * Also serves as the voice-chat plugin id and the texture namespace.
     */
    public static final String MOD_ID = "crapmic";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CrapMic() {
        LOGGER.info("Loaded shity mic! - waiting for Simple Voice Chat to initialize plugin");
    }
}
