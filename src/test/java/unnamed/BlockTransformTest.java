/*
 * Tests that BlockTransform circuits over CipherState are bitsliced, each of the 32 bit positions
 * of its int fields evolving independently. run loads every declared field by reflection, calls
 * processBlock, and reads the fields back. checkLanes compares a random state with copies that
 * differ in one bit, and also checks that all-zero and all-one lanes stay uniform.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

public class BlockTransformTest {
    /**
     * The same array is used for writing and for reading, so its order only has to be consistent
     * within one run.
     */
    private static final Field[] WORDS = CipherState.class.getDeclaredFields();

    private interface Circuit {
        BlockTransform on(CipherState state);
    }

    /**
     * The input and output arrays must come back untouched, which proves the circuit works only on
     * the state fields.
     */
    private static int[] run(Circuit circuit, int[] words) throws IllegalAccessException {
        CipherState state = new CipherState();
        for (int i = 0; i < WORDS.length; i++) {
            WORDS[i].setInt(state, words[i]);
        }
        byte[] input = {1, 2, 3};
        byte[] output = {4, 5};
        circuit.on(state).processBlock(input, output);
        assertArrayEquals(new byte[]{1, 2, 3}, input);
        assertArrayEquals(new byte[]{4, 5}, output);
        int[] result = new int[WORDS.length];
        for (int i = 0; i < WORDS.length; i++) {
            result[i] = WORDS[i].getInt(state);
        }
        return result;
    }

    /** Every bit lane is computed on its own: flipping one lane of one word changes no other lane */
    private static void checkLanes(Circuit circuit, Random random) throws IllegalAccessException {
        int[] words = new int[WORDS.length];
        for (int i = 0; i < words.length; i++) {
            words[i] = random.nextInt();
        }
        int[] result = run(circuit, words);
        // Without this check, a circuit that changed nothing would pass every lane test.
        assertFalse(Arrays.equals(words, result));
        for (int trial = 0; trial < 50; trial++) {
            // A single-bit mask: if nextInt returns 5, the lane is 0x20.
            int lane = 1 << random.nextInt(32);
            int[] flipped = words.clone();
            flipped[random.nextInt(words.length)] ^= lane;
            int[] other = run(circuit, flipped);
            for (int i = 0; i < words.length; i++) {
                // With lane 0x20, a difference of 0x20 passes, but 0x21 leaves bit 0 set after
                // masking and fails.
                assertEquals(0, (result[i] ^ other[i]) & ~lane);
            }
        }
        /** Lanes that start alike end alike */
        int[] uniform = new int[WORDS.length];
        for (int i = 0; i < uniform.length; i++) {
            // Each word is all ones or all zeros, so all 32 lanes start with identical bits.
            uniform[i] = random.nextBoolean() ? -1 : 0;
        }
        for (int word : run(circuit, uniform)) {
            // A mixed word would mean the lanes were treated differently, for example through a
            // constant whose bits vary across lanes.
            assertTrue(word == 0 || word == -1);
        }
    }

    @Test
    public void bitsliceProcessorComputesEachLaneOnItsOwn() throws IllegalAccessException {
        // Fixed seeds keep each failure reproducible.
        checkLanes(BitsliceProcessor::new, new Random(1));
    }

    @Test
    public void bitslicedRoundComputesEachLaneOnItsOwnAndEndsWithItsLastLine() throws IllegalAccessException {
        checkLanes(BitslicedRound::new, new Random(2));
        CipherState state = new CipherState();
        state.slice140 = 0x12345678;
        // Null buffers show that this round never reads its arguments. The assertion uses slice140
        // after the call, so its final value must be the complement of slice46.
        new BitslicedRound(state).processBlock(null, null);
        assertEquals(~state.slice140, state.slice46);
    }
}
