// Example start that does the host's part (Forge's loading and the voice chat mod's audio path,
// both stand-ins): it runs a WAV file through the mod as sent and as heard voice.
package example;

import de.maxhenkel.voicechat.VoicechatClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.UUID;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import net.minecraftforge.fml.ModLoader;

/** Usage: {@code Main <voice.wav> [mod classes folder or jar, default target/classes]}. */
public final class Main {
    private static final int FRAME = 960;
    private static final AudioFormat FORMAT = new AudioFormat(48000, 16, 1, true, false);

    public static void main(String[] args) throws Exception {
        VoicechatClient voice = new VoicechatClient(
                ModLoader.load(Path.of(args.length > 1 ? args[1] : "target/classes")));
        File in = new File(args[0]);
        AudioInputStream wav = AudioSystem.getAudioInputStream(in);
        AudioFormat f = wav.getFormat();
        if (f.getSampleRate() != 48000 || f.getChannels() != 1 || f.getSampleSizeInBits() != 16
                || f.getEncoding() != AudioFormat.Encoding.PCM_SIGNED) {
            System.err.println(in + " refused: it must be 48 kHz mono 16-bit PCM, not " + f);
            System.exit(1);
        }
        byte[] bytes = wav.readAllBytes();
        short[] pcm = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(f.isBigEndian() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer().get(pcm);
        short[] sent = new short[pcm.length];
        short[] heard = new short[pcm.length];
        UUID speaker = UUID.randomUUID();
        for (int i = 0; i < pcm.length; i += FRAME) {
            short[] frame = Arrays.copyOfRange(pcm, i, i + FRAME);
            int n = Math.min(FRAME, pcm.length - i);
            System.arraycopy(voice.send(frame.clone()), 0, sent, i, n);
            System.arraycopy(voice.receive(speaker, frame), 0, heard, i, n);
        }
        String base = in.getPath().replaceFirst("\\.wav$", "");
        write(sent, new File(base + "-sent.wav"));
        write(heard, new File(base + "-heard.wav"));
    }

    private static void write(short[] pcm, File out) throws Exception {
        ByteBuffer bytes = ByteBuffer.allocate(pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        bytes.asShortBuffer().put(pcm);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(bytes.array()), FORMAT, pcm.length),
                AudioFileFormat.Type.WAVE, out);
        System.out.println("wrote " + out + " (" + pcm.length + " samples)");
    }
}
