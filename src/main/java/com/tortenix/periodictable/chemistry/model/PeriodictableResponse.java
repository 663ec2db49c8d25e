package com.tortenix.periodictable.chemistry.model;

import java.util.List;

/** The whole of periodictable.json, as Gson reads it for the quizzes. */
public class PeriodictableResponse {
    private List<Elements> elements;

    public List<Elements> getElements() {
        return elements;
    }
}
