/*
 * Returns target plus one for targets 0 to 5, so a target of 3 yields 4.
 */
package api.availability;

abstract class ArrayLookupSix {
    static int findValue(int target) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int i = 0; i < 6; i++) {
            int value = values[i];
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            if (index == target) {
                return value;
            }
        }
        // Targets outside 0..5, such as 6 or -1, fall back to 1.
        return 1;
    }
}
