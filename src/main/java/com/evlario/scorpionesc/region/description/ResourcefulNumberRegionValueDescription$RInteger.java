/*
 * Reuses the base integer extractor unchanged, typed as a number resource extractor.
 */
package com.evlario.scorpionesc.region.description;

class ResourcefulNumberRegionValueDescription$RInteger extends ResourcefulRegionValueDescription.RInteger implements ResourcefulNumberRegionValueDescription$NumberResourceExtractor {

}
