/*
 * Turns one input byte block into an output block that the caller supplies.
 */
package unnamed;

interface BlockTransform {
	void processBlock(byte[] input, byte[] output);
}
