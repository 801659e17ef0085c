package articles

/**
 * The routes of the workshop page (a navigation proxy); it opens no other page yet.
 */
interface WorkshopEvents
