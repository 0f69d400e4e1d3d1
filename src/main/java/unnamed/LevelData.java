package unnamed;

/**
 * The map of the level being played, set by CricketGame.buildLevel.
 */
final class LevelData {
   static int[][] cells;
}
