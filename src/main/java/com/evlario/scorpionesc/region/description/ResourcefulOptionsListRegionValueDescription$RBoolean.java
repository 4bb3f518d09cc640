package com.evlario.scorpionesc.region.description;
