/*
 * Checks that `AudioFileConverter` replaces a recording in place with MP3 data under the same name
 * and returns the same file. A missing or undecodable input makes it return null and leaves the
 * directory as it was. The input is produced with FFmpeg itself, so no fixture file is needed.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

/** The voice note is recorded as AMR under an ".mp3" name and re-encoded to real MP3 in place. */
public class AudioFileConverterTest {

    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void recordingIsRewrittenAsMp3UnderTheSameName() throws Exception {
        File recording = new File(dir.getRoot(), "Temp_Recorded_Audio.mp3");
        // FFmpeg generates a 2-second 440 Hz sine at 8000 Hz and writes it as WAV under an ".mp3"
        // name. An exit code of 0 means it succeeded.
        assertEquals(0, FFmpeg.execute(new String[]{"-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-ar", "8000", "-f", "wav", recording.getPath()}));
        // A "RIFF" header confirms that the input really is WAV despite its extension, so a later
        // MP3 header can only come from the conversion.
        assertEquals("RIFF", new String(Files.readAllBytes(recording.toPath()), 0, 4));

        File converted = AudioFileConverter.getInstance().setFile(recording).setFormat(AudioFileFormat.MP3).convert();

        assertEquals(recording, converted);
        byte[] head = Files.readAllBytes(recording.toPath());
        // Accepts either an "ID3" tag or a first byte of 0xFF, the start of an MPEG frame sync, as
        // the sign of MP3 data.
        assertTrue(new String(head, 0, 3).equals("ID3") || (head[0] & 0xFF) == 0xFF);
        // Exactly one file in the folder means the converter left no temporary or extra output
        // beside the recording.
        assertEquals(1, dir.getRoot().list().length);
    }

    @Test
    public void missingOrUnreadableRecordingIsLeftAlone() throws Exception {
        assertNull(AudioFileConverter.getInstance().setFile(new File(dir.getRoot(), "none.mp3")).setFormat(AudioFileFormat.MP3).convert());
        File broken = dir.newFile("Temp_Recorded_Audio.mp3");
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        // Three arbitrary bytes cannot be decoded, so `convert` returns null, and the length check
        // shows the file was not overwritten.
        assertNull(AudioFileConverter.getInstance().setFile(broken).setFormat(AudioFileFormat.MP3).convert());
        assertEquals(3, broken.length());
        assertEquals(1, dir.getRoot().list().length);
    }
}
