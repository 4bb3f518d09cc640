/*
 * Reuses the base byte extractor unchanged, typed as a number resource extractor.
 */
package com.evlario.scorpionesc.region.description;

class ResourcefulNumberRegionValueDescription$RByte extends ResourcefulRegionValueDescription.RByte implements ResourcefulNumberRegionValueDescription$NumberResourceExtractor {

}
