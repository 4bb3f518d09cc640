/*
 * Reuses the base float extractor unchanged, typed as a number resource extractor.
 */
package com.evlario.scorpionesc.region.description;

class ResourcefulNumberRegionValueDescription$RFloat extends ResourcefulRegionValueDescription.RFloat implements ResourcefulNumberRegionValueDescription$NumberResourceExtractor {

}
