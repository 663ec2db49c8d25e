package com.tortenix.periodictable.chemistry.model;

import java.util.List;

/**
 * One element of periodictable.json. The list screen fills it field by field, Gson fills it for the
 * detail screen and the quizzes. Each options list holds one string of four comma-separated
 * choices for its quiz, the right answer among them.
 */
public class Elements {
    public String name, symbol, block, atomic_mass, category, appearance, boil, color, density,
            discovered_by, melt, molar_heat, phase, source, spectral_img, summary,
            electron_configuration, electron_configuration_semantic, electron_affinity,
            electronegativity_pauling;
    public int number, period;
    public List<String> optionsatomic, optionselement, optionssymbol;
}
