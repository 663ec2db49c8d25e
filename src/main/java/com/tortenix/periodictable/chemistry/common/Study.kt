/*
 * Holds the glossary terms shown in the study corner, each a title paired with its description.
 * getStudyList builds the entries one by one and returns them in the order they were added, and
 * that order is the order in which the rows appear. All the text is hard-coded, so adding or
 * editing a term means changing this function.
 */
package com.tortenix.periodictable.chemistry.common

import java.util.ArrayList

/**
 * Both fields are read-only, so an entry stays as it was built. Spaces and line breaks inside the
 * strings are not trimmed anywhere here and reach the TextViews unchanged.
 */
class Study (val title: String, val discription: String){


    /**
     * The companion object lets callers get the list through the class, with no instance needed.
     */
    companion object{
        /**
         * Each call builds a new ArrayList, so a caller that changes the returned list does not
         * change what a later call returns.
         */
        fun getStudyList(): List<Study>{

            // The list starts empty, and the add calls below fill it in source order.
            val studyList = ArrayList<Study>()

            // The list was just created, so clear() finds nothing to remove.
            studyList.clear()
            //Acid
            var title = "Acid"
            var discription = "An acid is a compound with a pH of less than 7 that forms hydrogen ions when dissolved in water. Acids react when coming into contact with bases and some metals to form salts."
           // title and discription are reused for every entry. Each Study keeps the strings it was
           // given, and Strings cannot change, so reassigning the variables later never alters an
           // entry already added.
           studyList.add( Study(title,discription))

            //Alkali metals
            title = "Alkali metals"
            discription = "The alkali metals are the elements in the first column of the periodic table with the exception of hydrogen."
            studyList.add( Study(title,discription))

            //Alkaline earth metals
            title = "Alkaline earth metals"
            discription = "The alkaline earth metals are the elements in the second column of the periodic table."
            studyList.add( Study(title,discription))

            //Alloy
            title = "Alloy "
            // The title set above ends with a space, and that space is kept in the stored entry.
            discription = "An alloy is a metallic mixture of two or more elements. Examples of alloys include brass, bronze, and steel."
            studyList.add( Study(title,discription))

            //Allotropes
            title = "Allotropes"
            // The trailing "\n" is part of the description text, so the TextView holds a final
            // line break.
            discription = "Allotropes are different forms in which the same element can exist. For example, the element carbon can take the form of the allotrope graphite or the allotrope diamond.\n"
            studyList.add( Study(title,discription))

            //Aqueous solution
            title = "Aqueous solution"
            discription = "Any solution where water is the solvent."
            studyList.add( Study(title,discription))

            //Atom
            title = "Atom"
            discription = "The atom is a basic unit of matter and the smallest unit of an element. It consists of a nucleus which is surrounded by a cloud of electrons."
            studyList.add( Study(title,discription))

            //Base
            title = "Base"
            discription = "A base is a substance with a pH higher than seven. Bases are defined as donating a pair of valence electrons."
            studyList.add( Study(title,discription))

            //Biochemistry
            title = "Biochemistry"
            discription = "The study of chemical processes as they relate to living organisms."
            studyList.add( Study(title,discription))

            //Bond
            title = "Bond"
            discription= "An attraction between atoms that forms chemical substances."
            studyList.add( Study(title,discription))

            //Compound
            title = "Compound"
            // This description starts with a space, and it is stored that way.
            discription = " A chemical compound is a pure substance made up of two or more elements."
            studyList.add( Study(title,discription))

            //Conductor
            title = "Conductor"
            discription = "A conductor is a material that allows the flow of energy such as heat or electricity."
            studyList.add( Study(title,discription))

            //Density
            title = "Density "
            discription = "Density is the mass per unit volume of a substance."
            studyList.add( Study(title,discription))

            //Electron
            title = "Electron"
            discription = "A particle of an atom that orbits the atom's nucleus and carries a negative charge."
            studyList.add( Study(title,discription))

            //Element
            title = "Element"
            // Like the Allotropes entry, this description ends with a line break that is kept.
            discription = "A pure chemical substance that is made up of one type of atom. Each atom in an element is defined by an atomic number which is the number of protons in the nucleus.\n"
            studyList.add( Study(title,discription))

            //Ion
            title = "Ion "
            discription = "An atom or molecule which has a negative or positive charge because the number of electrons does not equal the number of protons."
            studyList.add( Study(title,discription))

            //Isotopes
            title = "Isotopes "
            discription = "Isotopes are atoms from the same element that have different numbers of neutrons."
            studyList.add( Study(title,discription))

            //Metal
            title = "Metal "
            discription = "A substance that is a good conductor of heat and electricity. They are generally malleable, ductile, and shiny."
            studyList.add( Study(title,discription))

            //Mixture
            title = "Mixture "
            discription = "A combination of two or more substances that are not chemically combined.\n"
            studyList.add( Study(title,discription))

            //Molecule
            title = "Molecule "
            discription = "A molecule is formed when two or more atoms are joined together by a chemical bond."
            studyList.add( Study(title,discription))

            //Neutron
            title = "Neutron"
            discription = "A particle in the nucleus of an atom that has no electric charge."
            studyList.add( Study(title,discription))

            //Nucleus
            title = "Nucleus "
            discription = "The central core of an atom containing the protons and neutrons."
            studyList.add( Study(title,discription))

            //Oxidation
            title = "Oxidation "
            discription = "The name for the process when oxygen combines with another element to form a compound."
            studyList.add( Study(title,discription))

            //Periodic table
            title = "Periodic table"
            discription = "A table of the chemical elements arranged by atomic number.\n"
            studyList.add( Study(title,discription))

            //Proton
            title = "Proton"
            discription = "A particle within the nucleus of an atom that holds a positive charge."
            studyList.add( Study(title,discription))

            //Reaction
            title = " Reaction "
            // The title set just above has a space on both sides, and neither space is removed
            // before display.
            discription = "The process that occurs when two or more chemical substances are combined to form another chemical substance."
            studyList.add( Study(title,discription))

            //Salts
            title = "Salts  "
            discription = "Salts are chemical compounds that are formed by the reaction of an acid and a base."
            // The title for this entry ends with two spaces, which are kept as well.
            studyList.add( Study(title,discription))

            //Solution
            title = "Solution  "
            // This is the longest description. The row's TextView gets it whole, and nothing here
            // shortens it.
            discription = "A homogeneous mixture where one substance called the solute is fully dissolved into another substance called the solvent. For example, a solution is formed when salt dissolves into water to make the solution salt water."
            studyList.add( Study(title,discription))

            //Valence electron
            title = "Valence electron "
            discription = "An electron in an atom that can participate in a chemical bond.\n"
            // This is the last of the 29 entries, so it becomes the final row.
            studyList.add( Study(title,discription))

            // The function is declared to return List, but the object behind it is the ArrayList
            // built above.
            return studyList

        }
    }
}
